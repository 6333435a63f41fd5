/*
 * View contract the general info presenter drives: it exposes the root layout and the list
 * adapter, takes the items to show, and ends the refresh indicator.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo

import android.view.ViewGroup
import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.localStorage.GeneralInfoDTOLocal
import br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo.generalInfoAdapter.GeneralInfoAdapter

interface GeneralInfoViewContract : BaseActivityViewContract<GeneralInfoPresenterContract> {
    val root: ViewGroup
    val adapter : GeneralInfoAdapter

    fun setItensToScreen(items : List<GeneralInfoDTOLocal>)
    fun clearRefreshing()
}
