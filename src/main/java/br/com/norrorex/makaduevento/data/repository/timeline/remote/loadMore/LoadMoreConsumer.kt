/*
 * Handles a successful load-more of timeline entries, typed to a wrapped TimelineDTO. The dialog,
 * lock flag and message resource are passed on to NorrorexConsumer.
 */
package br.com.norrorex.makaduevento.data.repository.timeline.remote.loadMore

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TimelineDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineViewContract

class LoadMoreConsumer<T: DefaultWrapperGET<TimelineDTO>>(
        val timelineContract: TimelineViewContract,
        progressDialog: ProgressDialog,
        val lockScreen: Boolean = false,
        resMessage: Int = R.string.str_message_loading_default): NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {
    /**
     * The body is empty, so the TimelineDTO it receives is neither read here nor handed to
     * timelineContract.
     */
    override fun onAccept(t: T) {

    }

}
