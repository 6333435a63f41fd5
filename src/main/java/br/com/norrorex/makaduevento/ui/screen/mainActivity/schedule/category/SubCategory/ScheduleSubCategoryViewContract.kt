/*
 * Declares what a schedule sub-category view provides to its presenter: the talk list adapter, its
 * root view group, and a call that prepares the adapter.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory.TalkListAdapter.TalkListAdapter

interface ScheduleSubCategoryViewContract: BaseActivityViewContract<ScheduleSubCategoryPresenterContract> {

    fun getAdapter(): TalkListAdapter

    fun getRoot() : ViewGroup

    fun setUpAdapter()
}
