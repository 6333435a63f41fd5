/*
 * Feeds a loaded evaluation set to the paper-evaluation screen. If the request was not for the
 * last set, the view gets the set and its questions. Otherwise the view is told the evaluation is
 * finished and the response is not read.
 */
package br.com.norrorex.makaduevento.data.repository.papers.remote.loadSet

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.paperEvaluation.SetDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.paperEvaluation.PaperEvaluationSetViewContract

class LoadSetConsumer<T : DefaultWrapperGET<SetDTO>> (
    val isLastSet: Boolean,
    val viewContract: PaperEvaluationSetViewContract,
    progressDialog: ProgressDialog,
    lockScreen : Boolean = false,
    resMessage: Int = R.string.str_message_loading_default
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage)
{
    override fun onAccept(t: T) {
        // isLastSet is fixed when the consumer is built, so the caller chooses the branch, not the
        // response.
        if (!isLastSet) {
            viewContract.updateCurrentPaperSet(t.response)
            viewContract.setContent(t.response.questions)
        } else {
            viewContract.finishEvaluation()
        }
    }

}
