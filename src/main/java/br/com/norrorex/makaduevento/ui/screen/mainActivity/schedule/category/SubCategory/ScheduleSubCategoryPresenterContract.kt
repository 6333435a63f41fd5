/*
 * Declares what the day-list fragment needs from its presenter. That covers talk lists filtered by
 * event, category and day, plus row-click handlers for opening details and toggling favorites.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick

interface ScheduleSubCategoryPresenterContract: BasePresenterContract {
    fun getSubCategoriesCategories(): MutableList<ScheduleTalkLocal>
    fun getSubCategoriesBy(subCategory: String, category: String): MutableList<ScheduleTalkLocal>
    fun handleTalkDetails(): OnRowClick
    /**
     * Rows stay in place unless removeRow is passed.
     */
    fun handleLikeTalk(removeRow: Boolean = false): OnRowClick
    fun likeTalk(talkId: String)
    fun unlikeTalk(talkId: String)
}
