/*
 * Turns the view's load requests into calls on a fresh InteractiveNetworkRepository built from the
 * view's context, and passes the view contract along so the repository reports results to it;
 * onStart and onFinish do nothing.
 */
package br.com.norrorex.makaduevento.ui.screen.interactiveList

import br.com.norrorex.makaduevento.data.repository.interactive.InteractiveNetworkRepository

class InteractiveVotingPresenter(val viewContract: InteractiveVotingViewContract) : InteractiveVotingPresenterContract {

    override fun loadInteractivesFromEvent(eventId: String) {
        InteractiveNetworkRepository(this.viewContract.returnContext()).getInteractiveGroups(eventId, viewContract)
    }

    override fun loadInteractivesFromCarousel(carouselId: String) {
        InteractiveNetworkRepository(this.viewContract.returnContext()).getCarouselInteractiveGroups(carouselId, viewContract)
    }

    override fun onStart() {
    }

    override fun onFinish() {
    }
}
