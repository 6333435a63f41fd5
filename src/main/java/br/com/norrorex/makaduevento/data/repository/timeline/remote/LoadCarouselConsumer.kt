/*
 * Takes the carousel list returned by a load request and hands it to the timeline view. Loading
 * dialog handling is left to NorrorexConsumer. TimelineRepositoryNetwork uses it for both event
 * and institution carousels.
 */
package br.com.norrorex.makaduevento.data.repository.timeline.remote

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.websocket.CarouselItem
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineViewContract

class LoadCarouselConsumer<T : DefaultWrapperGET<List<CarouselItem>>>(
        progressDialog: ProgressDialog,
        val viewContract: TimelineViewContract,
        lockScreen: Boolean = false,
        resMessage: Int = R.string.str_message_loading_default) :
        NorrorexConsumer<T>(
                progressDialog,
                lockScreen,
                resMessage
        ) {

    override fun onAccept(t: T) {
        // A null response throws at `!!` before reaching setCarouselItems. An empty list is passed
        // on unchanged.
        viewContract.setCarouselItems(t.response!!)
    }

}
