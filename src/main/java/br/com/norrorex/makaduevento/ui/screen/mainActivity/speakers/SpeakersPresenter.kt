/*
 * Loads an event's speakers by reading cached SpeakerDTOLocal rows from Realm, handing them to the
 * view at once and starting a SpeakersRepository fetch. onStart must run before loadSpeakers,
 * which otherwise does nothing, and onFinish releases the Realm that onStart opened.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers

import android.app.ProgressDialog
import android.content.Context

import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal
import br.com.norrorex.makaduevento.data.repository.speakers.SpeakersRepository

import io.realm.Realm

class SpeakersPresenter(private val viewContract: SpeakersViewContract, val context: Context) : SpeakersPresenterContract {

    lateinit var realm: Realm
    lateinit var progress: ProgressDialog

    override fun getViewContract(): SpeakersViewContract {
        return viewContract
    }

    override fun onStart() {
        realm = Realm.getDefaultInstance()
        progress = ProgressDialog(context)
        progress.setCancelable(false)
        progress.setMessage("Loading")
    }

    override fun onFinish() {
        // This guard is needed because onFinish can run even when onStart never did.
        if (this::realm.isInitialized) {
            realm.removeAllChangeListeners()
            realm.close()
        }
    }

    override fun loadSpeakers(eventId: String) {
        // Each map entry becomes one equalTo filter; with only eventId "e1", the query keeps rows
        // whose eventId equals "e1".
        val querys = HashMap<String, String>()
        querys["eventId"] = eventId
        if (::realm.isInitialized) {
            var query = realm.where(SpeakerDTOLocal::class.java)
            for ((key, value) in querys) {
                query = query.equalTo(key, value)
            }
            val cachedSpeakers = query.findAll().toMutableList()

            // Only block with the progress dialog when nothing is cached locally
            if (cachedSpeakers.isEmpty()) {
                progress.show()
            }

            // The repository gets the empty-cache flag and the progress dialog along with the
            // view.
            SpeakersRepository().getSpeakers(eventId, cachedSpeakers.isEmpty(), viewContract, progress)
            viewContract.setItens(cachedSpeakers)
        }
    }
}
