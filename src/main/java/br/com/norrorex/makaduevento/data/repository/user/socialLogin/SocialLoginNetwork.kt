/*
 * Sends a social login request to the backend through a Retrofit service built from the context.
 * The call runs on the IO scheduler, and its result is delivered on the Android main thread.
 * Success and failure go to separate consumers that share the single ProgressDialog created with
 * this object.
 */
package br.com.norrorex.makaduevento.data.repository.user.socialLogin

import android.app.ProgressDialog
import android.content.Context
import android.view.ViewGroup
import br.com.norrorex.makaduevento.data.model.backendDTO.request.SocialLoginDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.data.repository.user.socialLogin.socialLoginConsumer.SocialLoginConsumerOnError
import br.com.norrorex.makaduevento.data.repository.user.socialLogin.socialLoginConsumer.SocialLoginConsumerOnSuccess
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SocialLoginNetwork(val viewGroup: ViewGroup, val context: Context) {

    /**
     * Built once per instance, so repeated socialLogin calls reuse the same service.
     */
    private val socialLoginAPI = context.buildRetrofitServiceInstance(SocialLoginRetrofitInterface::class.java)
    private val progressDialog = ProgressDialog(context)

    /**
     * Faz a chamada de criação de usuário ou login do usuário caso já seja cadastrado
     */

    fun socialLogin(socialLoginDTO: SocialLoginDTO) {

        socialLoginAPI.socialLogin(socialLoginDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SocialLoginConsumerOnSuccess<DefaultWrapperPOST<UserResponseDTO>>(progressDialog, lockScreen = true), SocialLoginConsumerOnError(viewGroup, progressDialog, true))
    }
}
