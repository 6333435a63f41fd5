/*
 * Callbacks that drive the paper detail screen: filling the fields from a PaperLocal, showing or
 * hiding the evaluation views, and reporting a sent post or an invalid paper. It also exposes the
 * root ViewGroup that the presenter passes to network repositories.
 */
package br.com.norrorex.makaduevento.ui.screen.paperDetail

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal

interface PaperDetailViewContract : BaseActivityViewContract<PaperDetailPresenterContract> {
    fun fillScreenFields(paper: PaperLocal)
    fun handleAverageEvaluationVisibility(paper: PaperLocal)
    val root: ViewGroup
    fun onPostSent()
    fun fillPostImage(profilePicture: String)
    fun handleEvaluationButtonVisibility(paper: PaperLocal)
    fun showInvalidPaperMessage()

}
