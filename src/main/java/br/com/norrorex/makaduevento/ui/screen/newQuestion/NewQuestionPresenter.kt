/*
 * Sends a question by building a TalkRepositoryNetwork for the selected event on each call and
 * passing the view as the callback target. It holds no resources, so its lifecycle hooks are
 * empty.
 */
package br.com.norrorex.makaduevento.ui.screen.newQuestion

import br.com.norrorex.makaduevento.data.repository.talks.remote.TalkRepositoryNetwork
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId

class NewQuestionPresenter(val viewContract: NewQuestionViewContract): NewQuestionPresenterContract {
    override fun sendMessage(discussionId: String, message: String) {
        TalkRepositoryNetwork(getSelectedEventId(viewContract.returnContext()), viewContract.getRoot(), viewContract.returnContext())
            .makeQuestion(discussionId, message, viewContract, true)
    }

    override fun onFinish() {}
    override fun onStart() {}
}
