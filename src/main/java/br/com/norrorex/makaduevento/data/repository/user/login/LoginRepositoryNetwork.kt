/*
 * Runs the login-related network calls. Each public method starts one request from
 * LoginRetrofitInterface, runs it on the RxJava io scheduler, delivers the outcome on the Android
 * main thread and routes it to a paired success consumer and error consumer. A single
 * ProgressDialog built from the context is handed to the consumers of every call, so requests that
 * overlap share the same dialog. Each method subscribes at once and drops the returned Disposable,
 * so nothing here cancels a running request.
 */
package br.com.norrorex.makaduevento.data.repository.user.login

import android.app.ProgressDialog
import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.model.backendDTO.request.LoginDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.request.UserDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabel
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.data.repository.user.login.createUserConsumer.CreateUserConsumer
import br.com.norrorex.makaduevento.data.repository.user.login.createUserConsumer.CreateUserConsumerOnError
import br.com.norrorex.makaduevento.data.repository.user.login.emailLoginConsumer.EmailLoginConsumerOnError
import br.com.norrorex.makaduevento.data.repository.user.login.remote.emailLoginConsumer.EmailLoginConsumer
import br.com.norrorex.makaduevento.data.repository.user.login.verifyEmailExistsConsumer.VerifyEmailConsumer
import br.com.norrorex.makaduevento.data.repository.user.login.verifyEmailExistsConsumer.VerifyEmailConsumerOnError
import br.com.norrorex.makaduevento.utils.logD

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class LoginRepositoryNetwork(
        val viewGroup: ViewGroup,
        val context: Context) {

    /**
     * Built once for each repository from the context; every method below sends its request
     * through it.
     */
    private val loginAPI = buildRetrofitServiceInstance(context, LoginRetrofitInterface::class.java)
    private val progressDialog = ProgressDialog(context)

    /**
     * Only VerifyEmailConsumer receives the context; the other consumers get the dialog and the
     * flag alone.
     */
    fun verifiyEmailExists(email: String) {
        loginAPI.verifyEmailExists(email)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
                VerifyEmailConsumer(context, progressDialog, true),
                VerifyEmailConsumerOnError(viewGroup, progressDialog, true))
    }

    /**
     * whiteLabel may be null and is passed by name to the success consumer only; the error
     * consumer never receives it.
     */
    fun createUser(userDTO: UserDTO, whiteLabel: WhiteLabel?) {
        loginAPI.createUser(userDTO)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
                CreateUserConsumer(progressDialog, true, whiteLabel = whiteLabel),
                CreateUserConsumerOnError(viewGroup, progressDialog, true))
    }

    fun loginUser(loginDTO: LoginDTO, whiteLabel: WhiteLabel?) {
        loginAPI.login(loginDTO)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            EmailLoginConsumer(progressDialog, true, whiteLabel = whiteLabel),
            EmailLoginConsumerOnError(viewGroup, progressDialog, true))
    }


    fun forgetPassword(email: String) {
        // The email is placed in a map under the key "email", which Retrofit sends as the request
        // body. Both outcomes are only logged, so the caller learns nothing of the result.
        val map = HashMap<String, String>()
        map["email"] = email
        loginAPI.forgetPassword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer {
                            "forgetPassword ok".logD()
                        },
                        Consumer {
                            "forgetPassword error".logD()
                        })
    }

}
