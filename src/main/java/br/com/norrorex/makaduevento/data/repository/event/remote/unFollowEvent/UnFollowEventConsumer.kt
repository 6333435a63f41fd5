/*
 * Logs the Boolean result of a successful unfollow-event POST. The progress dialog, screen-lock
 * flag and loading message are passed straight to NorrorexConsumer.
 */
package br.com.norrorex.makaduevento.data.repository.event.remote.unFollowEvent

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.utils.logD

class UnFollowEventConsumer<T: DefaultWrapperPOST<Boolean>>(

    progressDialog: ProgressDialog,
    lockScreen: Boolean = false,
    resMessage: Int = R.string.str_message_loading_default

) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {


    /**
     * onAccept itself only writes the response value to the log.
     */
    override fun onAccept(t: T) = logD("event unfollowed ${t.response}")
}
