/*
 * Forwards speaker list and speaker detail requests to a SpeakersRepositoryNetwork built from the
 * view contract's context. The view contract and any progress dialog are passed through unchanged,
 * so the network layer and its consumers report results back to the same screen.
 */
package br.com.norrorex.makaduevento.data.repository.speakers

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.data.repository.speakers.remote.SpeakersRepositoryNetwork
import br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers.SpeakersViewContract
import br.com.norrorex.makaduevento.ui.screen.speakerDetail.SpeakerDetailViewContract

class SpeakersRepository {

    fun getSpeakers(eventId: String, lockScreen: Boolean, viewContract: SpeakersViewContract, progress: ProgressDialog) {
        // A new SpeakersRepositoryNetwork is built on each call, so this class keeps no state
        // between requests.
        SpeakersRepositoryNetwork(viewContract.returnContext()).getSpeakers(eventId, lockScreen, viewContract, progress)
    }

    fun speakerDetail(eventId: String, speakerId: String, viewContract: SpeakerDetailViewContract) {
        SpeakersRepositoryNetwork(viewContract.returnContext()).speakerDetail(eventId, speakerId, viewContract)
    }
}
