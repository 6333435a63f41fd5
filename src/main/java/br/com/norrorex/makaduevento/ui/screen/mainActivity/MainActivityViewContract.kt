/*
 * Operations the main activity exposes: swapping content with a title, reaching its fragment
 * manager and root view, the drawers, the quick-menu overlay, fab visibility and the timeline's
 * notification count.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity

import android.support.v4.app.FragmentManager
import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.base.BaseFragment

interface MainActivityViewContract: BaseActivityViewContract<MainActivityPresenterContract> {
    fun changeFragment(fragment: BaseFragment, title: String)
    fun returnSupportFragmentManager(): FragmentManager
    fun setNotificationCount(total: Int)
    fun setUpHamburguerMenu()
    fun closeDrawer()
    fun getRoot(): ViewGroup
    fun closeModal()

    fun manageFabVisibility()
}

val MainActivityViewContract.root: ViewGroup get() = getRoot()
