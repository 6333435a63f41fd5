/*
 * Lists what the speakers screen must give its presenter: a row-click handler, a way to replace
 * the shown speakers, the root layout and a call to clear pull-to-refresh.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick

interface SpeakersViewContract : BaseActivityViewContract<SpeakersPresenterContract> {
    fun onItemClicked(): OnRowClick
    fun setItens(items: MutableList<SpeakerDTOLocal>)
    fun getRoot(): ViewGroup
    fun clearSwipeRefresh()
}
