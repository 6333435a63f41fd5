/*
 * Receives the Boolean result of the email-existence check and applies it to the login screen.
 */
package br.com.norrorex.makaduevento.data.repository.user.login.verifyEmailExistsConsumer

import android.app.ProgressDialog
import android.content.Context

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.login.LoginActivity

class VerifyEmailConsumer<T>(
    val context: Context,
    progressDialog: ProgressDialog,
    lockScreen: Boolean = false,
    resMessage: Int = R.string.str_message_loading_default
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) where T : DefaultWrapperPOST<Boolean> {

    override fun onAccept(t: T) {
        // The context is cast to LoginActivity, so passing any other Context throws
        // ClassCastException when a result arrives.
        with(context as LoginActivity) {
            // hasLogin is set before handleHiddenFields runs, so the method works from the new
            // value and not the previous one.
            hasLogin = t.response
            handleHiddenFields()
        }
    }

}
