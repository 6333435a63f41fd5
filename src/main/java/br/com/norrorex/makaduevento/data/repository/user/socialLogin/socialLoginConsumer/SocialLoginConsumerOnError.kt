package br.com.norrorex.makaduevento.data.repository.user.socialLogin.socialLoginConsumer

import android.app.ProgressDialog
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumerError

class SocialLoginConsumerOnError<T: Throwable>(viewGroup: ViewGroup,
                                               progress: ProgressDialog,
                                               lockScreen: Boolean = false,
                                               resMessage: Int = R.string.str_message_error_default
): NorrorexConsumerError<T>(viewGroup, progress, lockScreen, resMessage) {

    /**
     * Empty on purpose: the error handling comes from NorrorexConsumerError, and social login adds
     * no extra step here.
     */
    override fun onAccept(t: T) {}
}
