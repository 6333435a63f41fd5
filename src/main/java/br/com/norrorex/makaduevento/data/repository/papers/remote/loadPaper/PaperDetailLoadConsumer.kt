/*
 * Handles the server reply for a single paper's details. onAccept wraps the PaperDTO in a
 * PaperLocal bound to eventId and hands it to the PaperDetailViewContract, which fills the screen
 * fields and toggles the average-evaluation and evaluation-button visibility; it then upserts the
 * paper into Realm.
 */
package br.com.norrorex.makaduevento.data.repository.papers.remote.loadPaper

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.paperDetail.PaperDetailViewContract

import io.realm.Realm

class PaperDetailLoadConsumer<T: DefaultWrapperGET<PaperDTO>>(
    val eventId: String,
    val viewContract: PaperDetailViewContract,
    progress: ProgressDialog,
    lockScreen: Boolean = false,
    resMessage: Int = R.string.str_message_loading_default
) : NorrorexConsumer<T>(progress, lockScreen, resMessage) {


    override fun onAccept(t: T) {
        val realm = Realm.getDefaultInstance()
        val paperDTO = t.response
        val paperLocal = PaperLocal(paperDTO, eventId)
        // The screen is filled from the in-memory object before the write, so the display does not
        // depend on the database transaction.
        viewContract.fillScreenFields(paperLocal)
        viewContract.handleAverageEvaluationVisibility(paperLocal)
        viewContract.handleEvaluationButtonVisibility(paperLocal)

        realm.executeTransaction { it.insertOrUpdate(paperLocal) }
        realm.close()
    }
}
