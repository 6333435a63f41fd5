/*
 * Only changeFragment does any work: it replaces the content container's fragment under the given
 * tag and commits at once, so lookups by that tag succeed right after.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment

class MainActivityPresenter(val viewContract: MainActivityViewContract): MainActivityPresenterContract {

    override fun onStart() {}

    override fun onFinish() {}

    override fun changeFragment(fragment: BaseFragment, tag: String) {
        viewContract.returnSupportFragmentManager().beginTransaction().replace(R.id.fl_main_activity_container, fragment, tag).commitNowAllowingStateLoss()
    }
}
