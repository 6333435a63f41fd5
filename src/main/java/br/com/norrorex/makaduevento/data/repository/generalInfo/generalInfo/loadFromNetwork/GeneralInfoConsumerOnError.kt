/*
 * Error consumer for general-info requests. It passes the view, dialog, lock flag (default false)
 * and message (default connection error) to NorrorexConsumerError.
 */
package br.com.norrorex.makaduevento.data.repository.generalInfo.generalInfo.loadFromNetwork

import android.app.ProgressDialog
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumerError

class GeneralInfoConsumerOnError<T : Throwable>(
    viewGroup: ViewGroup,
    progress: ProgressDialog,
    lockScreen: Boolean = false,
    resMessage: Int = R.string.str_message_connection_error_default
) : NorrorexConsumerError<T>(viewGroup, progress, lockScreen, resMessage) {

    /**
     * Empty, so any error handling comes from the base class.
     */
    override fun onAccept(t: T) {}
}
