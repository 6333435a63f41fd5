/*
 * What a sponsor presenter needs from its screen: accept a list of sponsors, give the row-click
 * handler, and expose the root layout. The presenter type is fixed to SponsorPresenterContract.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.sponsors

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick

interface SponsorViewContract : BaseActivityViewContract<SponsorPresenterContract> {
    fun setItems(items: MutableList<SponsorDTOLocal>)
    fun onItemSelected() : OnRowClick
    fun getRoot(): ViewGroup
}
