/*
 * View side of the sub-category paper screen; it supplies the row click handlers for like toggling
 * and item selection.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.subCategory

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick

interface PaperSubCategoryViewContract : BaseActivityViewContract<PaperSubCategoryPresenterContract> {

    fun onToggleLike(): OnRowClick

    fun onItemClick(): OnRowClick
}
