/*
 * Declares what the presenter may ask of the evaluation-set screen: show a set's questions, fill
 * header fields from a cached paper, update the current set, end the evaluation, and expose its
 * root ViewGroup.
 */
package br.com.norrorex.makaduevento.ui.screen.paperEvaluation

import android.view.ViewGroup
import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.paperEvaluation.SetDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.paperEvaluation.SetQuestionDTO

interface PaperEvaluationSetViewContract : BaseActivityViewContract<PaperEvaluationSetPresenterContract> {
    fun setContent(items: List<SetQuestionDTO>)
    fun fillScreenFields(paper: PaperLocal)
    fun finishEvaluation()
    fun updateCurrentPaperSet(paperSet: SetDTO)
    val root: ViewGroup
}
