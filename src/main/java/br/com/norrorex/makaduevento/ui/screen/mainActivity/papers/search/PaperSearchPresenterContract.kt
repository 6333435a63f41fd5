/*
 * Presenter contract of paper search. It returns an event's papers from the local cache right
 * away, as a mutable list, with no network call and no callback.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.search

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal

interface PaperSearchPresenterContract : BasePresenterContract {
    fun loadAllFromCache(eventId: String): MutableList<PaperLocal>
}
