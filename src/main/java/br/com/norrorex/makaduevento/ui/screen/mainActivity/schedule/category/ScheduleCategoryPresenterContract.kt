/*
 * Declares the talk queries the category screen needs: all talks of the selected event, the talks
 * of one category, and the talks of one category on one day.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal

interface ScheduleCategoryPresenterContract : BasePresenterContract {

    fun getSubCategoriesCategories(): MutableList<ScheduleTalkLocal>

    fun getSubCategories(category: String): MutableList<ScheduleTalkLocal>

    fun getSubCategoriesBy(subCategory: String, category: String): MutableList<ScheduleTalkLocal>

}
