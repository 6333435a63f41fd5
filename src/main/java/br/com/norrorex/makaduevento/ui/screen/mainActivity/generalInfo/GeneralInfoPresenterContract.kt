/*
 * Presenter contract for general info: load items of a given type and toggle one by index.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo

import br.com.norrorex.makaduevento.base.BasePresenterContract

interface GeneralInfoPresenterContract : BasePresenterContract {
    fun loadGeneralInfo(generalInfoType: String)
    fun toggleItem(index : Int)
}
