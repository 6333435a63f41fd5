/*
 * Handles the fetched current interactive for the waiting screen. It extends NorrorexConsumer with
 * the dialog, the lockScreen flag and the loading message. It overrides onAccept to either open
 * the interactive or show a closed message, depending on whether the response carries one.
 */
package br.com.norrorex.makaduevento.data.repository.interactive.getInteractive

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive.InteractiveWrapperDTO
import br.com.norrorex.makaduevento.ui.screen.interactiveWaiting.InteractiveWaitingViewContract

class GetInteractiveConsumer<T : DefaultWrapperGET<InteractiveWrapperDTO>>(progressDialog: ProgressDialog,
                                                              val viewContract: InteractiveWaitingViewContract,
                                                              lockScreen: Boolean = false,
                                                              resMessage: Int = R.string.str_message_loading_default) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {

    override fun onAccept(t: T) {
        val interactive = t.response.interactive
        // A null interactive inside a successful response is reported to the view as closed, not
        // as an error, so the error consumer is not involved.
        if (interactive != null) {
            viewContract.openInteractive(interactive)
        } else {
            viewContract.showInteractiveClosedMessage()
        }
    }
}
