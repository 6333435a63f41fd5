/*
 * Presenter operations for loading interactive groups, either by event id or by carousel id.
 */
package br.com.norrorex.makaduevento.ui.screen.interactiveList

import br.com.norrorex.makaduevento.base.BasePresenterContract

interface InteractiveVotingPresenterContract : BasePresenterContract{
	
	fun loadInteractivesFromEvent(eventId: String)
	fun loadInteractivesFromCarousel(carouselId: String)
}
