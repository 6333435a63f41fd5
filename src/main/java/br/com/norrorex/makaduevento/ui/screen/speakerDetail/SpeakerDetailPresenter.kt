/*
 * Backs the speaker screen with a Realm instance opened in onStart and closed in onFinish, so the
 * other calls are only valid between those two. loadSpeakerDetail reads the cached speaker and
 * starts a refresh through SpeakersRepository for the selected event. It then shows the cached
 * copy straight away. Likes and unlikes go directly to TalkRepository.
 */
package br.com.norrorex.makaduevento.ui.screen.speakerDetail

import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDetailDTOLocal
import br.com.norrorex.makaduevento.data.repository.speakers.SpeakersRepository
import br.com.norrorex.makaduevento.data.repository.talks.TalkRepository
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId

import io.realm.Realm

import java.util.HashMap

class SpeakerDetailPresenter(
    override val viewContract: SpeakerDetailViewContract
) : SpeakerDetailPresenterContract {

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        // Listeners are removed before the instance is closed.
        realm.removeAllChangeListeners()
        realm.close()
    }

    override fun likeTalk(id: String) {
        TalkRepository(viewContract.getRoot(), viewContract.returnContext()).like(talkId = id)
    }

    override fun unlikeTalk(id: String) {
        TalkRepository(viewContract.getRoot(), viewContract.returnContext()).unlike(talkId = id)
    }

    override fun loadSpeakerDetail(speakerId: String) {
        val searchTerms = HashMap<String, String>()
        searchTerms["id"] = speakerId

        // Each search term becomes one equalTo condition; here only the id is matched.
        val query = realm.where(SpeakerDetailDTOLocal::class.java)
        searchTerms.forEach { (key, value) ->
            query.equalTo(key, value)
        }

        // A speaker that is not cached yet is shown as an empty SpeakerDetailDTOLocal instead of
        // being skipped.
        val speaker = query.findFirst() ?: SpeakerDetailDTOLocal()

        // The repository is given the view itself, not a callback into this presenter.
        SpeakersRepository().run {
            speakerDetail(
                getSelectedEventId(viewContract.returnContext()),
                speakerId,
                viewContract
            )
        }
        speaker.let {
            viewContract.updateScreenInfo(it)
        }
    }

    /**
     * Assigned in onStart; reading it before then throws.
     */
    lateinit var realm: Realm
}
