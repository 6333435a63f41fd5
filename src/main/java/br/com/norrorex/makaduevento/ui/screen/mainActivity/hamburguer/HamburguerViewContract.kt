/*
 * Declares what the menu presenter needs from its screen: a root ViewGroup that is passed to
 * UserProfileRepository, plus callbacks that receive the menu item list, the selected event and
 * the user's header data.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal

interface HamburguerViewContract : BaseActivityViewContract<HamburguerPresenterContract> {

    val root: ViewGroup

    fun setAdapterContent(hamburgerItems: List<HamburguerLocal>)

    fun handleEventData(event: EventDTOLocal)

    fun setUserHamburguerInformation(user: UserLocal)
}
