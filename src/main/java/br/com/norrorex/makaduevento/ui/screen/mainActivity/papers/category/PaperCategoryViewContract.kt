/*
 * Screen-side calls for the category presenter: take a list of papers to show, and set sub-tabs
 * from a category string.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal

interface PaperCategoryViewContract : BaseActivityViewContract<PaperCategoryPresenterContract> {
    fun setItems(items : List<PaperLocal>)
    fun setSubTabs(category : String)
}
