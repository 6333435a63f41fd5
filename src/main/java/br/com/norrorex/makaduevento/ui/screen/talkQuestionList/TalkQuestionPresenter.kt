/*
 * Fetches the talks running at the current moment for the selected event through
 * TalkRepositoryNetwork, handing it the view so results reach the screen. It also keeps a Realm
 * instance open between onStart and onFinish.
 */
package br.com.norrorex.makaduevento.ui.screen.talkQuestionList

import br.com.norrorex.makaduevento.data.repository.talks.remote.TalkRepositoryNetwork
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId

import io.realm.Realm

import org.joda.time.DateTime

class TalkQuestionPresenter(val viewContract: TalkQuestionViewContract): TalkQuestionPresenterContract {

    lateinit var realm: Realm

    override fun loadHappeningNowTalks() {
        val now = DateTime()
        val talkRepositoryNetwork = TalkRepositoryNetwork(viewContract.returnContext().getSelectedEventId(), viewContract.getRoot(), viewContract.returnContext())
        // The time is sent as 14 digits from year to seconds, so a time of 14:05:09 ends the
        // string in 140509.
        talkRepositoryNetwork.getHappeningNow(now.toString("yyyyMMddHHmmss"), true, viewContract)

    }

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        realm.removeAllChangeListeners()
        realm.close()
    }
}
