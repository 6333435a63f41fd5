/*
 * Declares the two paper-list queries the category screen asks of its presenter, both returning
 * plain lists rather than live results.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal

interface PaperCategoryPresenterContract : BasePresenterContract {
    fun getCategories(category: String) : List<PaperLocal>
    fun getSubCategoriesCategories() : List<PaperLocal>
}
