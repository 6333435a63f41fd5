/*
 * Declares what the evaluation-set screen asks of its presenter: submitting a set's answers
 * (flagged when it is the last set), loading a set, and reading a cached paper to fill the header.
 */
package br.com.norrorex.makaduevento.ui.screen.paperEvaluation

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.request.PaperEvaluationAnswerDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal

interface PaperEvaluationSetPresenterContract : BasePresenterContract{

    fun answerSet(paperId: String, currentPaperSetId: String, answers: List<PaperEvaluationAnswerDTO>, isLastSet: Boolean)
    fun loadSet(paperId: String, currentPaperSetId: String)
    fun loadPaperFromCache(paperId: String): PaperLocal?
    fun setHeaderInfo(paperId: String?)
}
