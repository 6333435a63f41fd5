/*
 * Error handler for the follow-event request. It forwards the view group, progress dialog, lock
 * flag and the default error message resource to NorrorexConsumerError.
 */
package br.com.norrorex.makaduevento.data.repository.event.remote.followEvent

import android.app.ProgressDialog
import android.view.ViewGroup
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumerError

class FollowEventConsumerOnError<T : Throwable>(viewGroup: ViewGroup, progressDialog: ProgressDialog,
                                                lockScreen: Boolean = false,
                                                resMessage: Int = R.string.str_message_error_default) :
        NorrorexConsumerError<T>(viewGroup, progressDialog, lockScreen, resMessage) {
    /**
     * The body is empty, so the throwable is neither inspected nor rethrown here.
     */
    override fun onAccept(t: T) {

    }

}
