/*
 * Lets the presenter reach the papers screen. It can get the root view group, hand over a paper
 * list that rebuilds the tabs, and end the pull-to-refresh.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal

interface PaperViewContract : BaseActivityViewContract<PaperPresenter> {
    fun getRoot(): ViewGroup
    fun setItens(paperLocalList: List<PaperLocal>)
    fun clearSwipeRefresh()
}
