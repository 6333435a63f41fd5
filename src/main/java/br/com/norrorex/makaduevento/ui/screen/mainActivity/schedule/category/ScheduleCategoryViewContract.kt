/*
 * Adds to the base view contract a fragment manager for nested pagers and a way to rebuild the day
 * tabs for a named category.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category

import android.support.v4.app.FragmentManager

import br.com.norrorex.makaduevento.base.BaseActivityViewContract

interface ScheduleCategoryViewContract : BaseActivityViewContract<ScheduleCategoryPresenterContract> {

    fun returnFragmentManager(): FragmentManager

    fun setSubTabs(currentCategory: String)

}
