/*
 * Passes the list of interactive groups from a backend GET response to the voting screen. It hands
 * the progress dialog, lock flag and loading message to NorrorexConsumer unchanged. It overrides
 * only onAccept, which gives the wrapper's response field to the view contract's setContent.
 */
package br.com.norrorex.makaduevento.data.repository.interactive.getInteractives

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive.InteractiveGroupDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.interactiveList.InteractiveVotingViewContract

class GetInteractivesConsumer<T : DefaultWrapperGET<List<InteractiveGroupDTO>>>(
        progressDialog: ProgressDialog,
        val viewContract: InteractiveVotingViewContract,
        lockScreen: Boolean = false,
        resMessage: Int = R.string.str_message_loading_default) :
        NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {

    override fun onAccept(t: T) {
        viewContract.setContent(t.response)
    }
}
