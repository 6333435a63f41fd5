/*
 * Sends an answer through a fresh InteractiveNetworkRepository built from the view's context,
 * passing the view so the outcome reaches answerSent or notSentAnswer. It holds no resources.
 */
package br.com.norrorex.makaduevento.ui.screen.interactiveRunning

import br.com.norrorex.makaduevento.data.repository.interactive.InteractiveNetworkRepository

class InteractiveRunningPresenter(val viewContract: InteractiveRunningViewContract) : InteractiveRunningPresenterContract {

    override fun sendAnswer(interactiveId: String, answerText: String, answerOptionId: String?) {
        InteractiveNetworkRepository(viewContract.returnContext())
                .sendAnswer(interactiveId, answerText, answerOptionId, viewContract, true)
    }

    override fun onStart() {
    }

    override fun onFinish() {
    }
}
