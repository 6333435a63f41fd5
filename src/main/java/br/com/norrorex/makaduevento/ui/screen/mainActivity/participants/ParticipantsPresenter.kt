/*
 * Loads the participants of the selected event: the cached ones at once, then the network's, which
 * GetParticipantsConsumer stores and hands to the view.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.participants

import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.repository.participants.ParticipantsRepositoryNetwork
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId

import io.realm.Realm

class ParticipantsPresenter(val viewContract: ParticipantsViewContract) : ParticipantsPresenterContract {

    lateinit var realm: Realm

    override fun onStart() {
        realm = Realm.getDefaultInstance()
        val eventId = viewContract.returnContext().getSelectedEventId()
        val cache = realm.where(UserLocal::class.java).equalTo("eventId", eventId).findAll().toMutableList()
        viewContract.setItems(cache)
        ParticipantsRepositoryNetwork(viewContract.returnContext()).getParticipants(eventId, cache.isEmpty(), viewContract)
    }

    override fun onFinish() {
        realm.close()
    }
}
