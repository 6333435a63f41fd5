/*
 * Sends profile requests through a Retrofit service on the io scheduler and handles the results on
 * the Android main thread. Uploads and profile loads report through consumers that share this
 * instance's single progress dialog. Profile updates only write a log line.
 */
package br.com.norrorex.makaduevento.data.repository.user.profile.remote

import android.app.ProgressDialog
import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.model.backendDTO.request.UpdateUserDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerOnError
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.data.repository.user.login.verifyEmailExistsConsumer.UploadImageConsumerOnError
import br.com.norrorex.makaduevento.data.repository.user.profile.remote.getProfile.GetProfileConsumer
import br.com.norrorex.makaduevento.data.repository.user.profile.remote.uploadImage.UploadImageConsumer
import br.com.norrorex.makaduevento.ui.screen.userProfile.UserProfileViewContract
import br.com.norrorex.makaduevento.utils.logD

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UserProfileNetwork(
    val viewGroup: ViewGroup,
    val context: Context
) {

    /**
     * The service is built once per UserProfileNetwork from the given context.
     */
    private val userApi =
        buildRetrofitServiceInstance(context, UserProfileRetrofitInterface::class.java)

    /**
     * Upload and loadProfile both pass this same dialog to their success and error consumers.
     */
    private val progressDialog = ProgressDialog(context)

    fun updateProfile(user: UpdateUserDTO) {
        // The id in the URL path is taken from the DTO itself, and both success and failure are
        // only logged.
        userApi.updateUser(user.id, user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    logD("updateProfile ok")
                }, {
                    logD("updateProfile error")
                })
    }

    fun upload(file: File) {
        val requestFile = RequestBody.create(MediaType.parse("image/*"), file)
        // Sends the file as a multipart form field named "file", using the file's own name as the
        // filename.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        userApi.uploadImage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UploadImageConsumer(context, progressDialog),
                        UploadImageConsumerOnError(viewGroup, progressDialog))
    }

    /**
     * eventId is not sent to the server. It is only handed to GetProfileConsumer, and both
     * consumers get lockScreen set to true.
     */
    fun loadProfile(eventId: String, userId: String, viewContract: UserProfileViewContract) {
        userApi.loadUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetProfileConsumer(eventId, viewContract, progressDialog, true),
                        DefaultConsumerOnError(viewContract.getRoot(), progressDialog, true))
    }

}
