/*
 * Adds to the base presenter contract a call that loads papers for an event id.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers

import br.com.norrorex.makaduevento.base.BasePresenterContract

interface PaperPresenterContract: BasePresenterContract {
    fun loadPapers(eventId: String)
}
