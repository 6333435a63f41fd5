/*
 * Error consumer that adds nothing of its own: `onAccept` is empty, so all handling comes from the
 * parent's shared logging, dialog dismissal and snackbar. It uses the default connection error
 * message and the parent's default loading message.
 */
package br.com.norrorex.makaduevento.data.remote.consumer

import android.app.ProgressDialog
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R

class DefaultConsumerOnError<in E : Throwable>(
        viewGroup: ViewGroup,
        progress: ProgressDialog,
        lockScreen: Boolean = false,
        resMessage: Int = R.string.str_message_connection_error_default
) : NorrorexConsumerError<E>(
        viewGroup = viewGroup,
        lockScreen = lockScreen,
        progressDialog = progress,
        errorMessage = resMessage
) {
    /**
     * Left empty because the parent's `accept` has already done all the work before it calls this.
     */
    override fun onAccept(t: E) {
    }
}
