/*
 * Presenter contract for the main screen, adding one call that swaps the content fragment under a
 * tag.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity

import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.base.BasePresenterContract

interface MainActivityPresenterContract: BasePresenterContract {
    fun changeFragment(fragment: BaseFragment, tag: String)
}
