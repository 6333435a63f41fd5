/*
 * View contract that binds a search screen to PaperSearchPresenterContract and requires the screen
 * to expose its root ViewGroup.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.search

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.search.PaperSearchPresenterContract

interface PaperSearchViewContract : BaseActivityViewContract<PaperSearchPresenterContract> {
    fun getRoot() : ViewGroup
}
