/*
 * Declares what the presenter of the sub-category paper screen offers: querying papers by tab or
 * category and day, and liking, unliking or toggling favorites.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.subCategory

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal

interface PaperSubCategoryPresenterContract : BasePresenterContract {

    fun getSubCategoryPapers(category: String, subCategory: String): List<PaperLocal>

    fun likePaper(paperId: String)

    fun unlikePaper(paperId: String)

    fun updateItem(paperLocal: PaperLocal)
}
