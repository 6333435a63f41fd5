/*
 * Adds view access and loading speakers for one event id to the base presenter contract.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers

import br.com.norrorex.makaduevento.base.BasePresenterContract

interface SpeakersPresenterContract: BasePresenterContract {
    fun getViewContract(): SpeakersViewContract
    fun loadSpeakers(eventId: String)
}
