/*
 * Lets the presenter read the root view and hasLogin, and drive field visibility and clicks.
 */
package br.com.norrorex.makaduevento.ui.screen.login

import android.view.ViewGroup
import br.com.norrorex.makaduevento.base.BaseActivityViewContract

interface LoginActivityViewContract: BaseActivityViewContract<LoginPresenterContract> {

    val rootView: ViewGroup

    var hasLogin: Boolean?

    fun handleHiddenFields()

    fun handleClick()

}
