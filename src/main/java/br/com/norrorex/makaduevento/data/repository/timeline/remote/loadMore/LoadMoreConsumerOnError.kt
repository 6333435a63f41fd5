/*
 * Handles a failed load-more request. Its arguments go to NorrorexConsumerError, with the
 * connection-error message as the default, and the empty onAccept adds nothing beyond that.
 */
package br.com.norrorex.makaduevento.data.repository.timeline.remote.loadMore

import android.app.ProgressDialog
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumerError

class LoadMoreConsumerOnError<T: Throwable>(
        viewGroup: ViewGroup,
        progressDialog: ProgressDialog,
        lockScreen: Boolean = false,
        resMessage: Int = R.string.str_message_connection_error_default): NorrorexConsumerError<T>(viewGroup, progressDialog, lockScreen, resMessage) {
    override fun onAccept(t: T) {}
}
