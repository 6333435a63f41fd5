/*
 * Declares what the menu presenter offers: one shared Realm, loading, refreshing and
 * live-subscribing the menu items, clearing an item's notification count, resolving an item id to
 * a fragment or null, and opening the profile.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer

import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal

import io.realm.Realm

interface HamburguerPresenterContract : BasePresenterContract {
    var realm: Realm

    fun loadMenu(): List<HamburguerLocal>

    fun refreshMenu()

    fun removeSupportNotifications(hamburguerItem: HamburguerLocal)

    fun subscribeOnLocalStorage()

    fun getFragmentBy(hamburguerId: String): BaseFragment?

    fun openProfile()

    fun setEventSelectedName()
}
