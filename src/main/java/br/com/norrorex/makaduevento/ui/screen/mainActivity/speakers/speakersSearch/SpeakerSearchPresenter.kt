/*
 * Reads the cached speakers of one event from Realm. onStart opens the default instance, and it
 * must run before loadCache. onFinish closes that instance.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers.speakersSearch

import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal

import io.realm.Realm

class SpeakerSearchPresenter(val viewContract: SpeakerSearchViewContract) : SpeakerSearchPresenterContract {

    lateinit var realm: Realm

    override fun loadCache(eventId: String): MutableList<SpeakerDTOLocal> {
        val filters: HashMap<String, String> = hashMapOf("eventId" to eventId)
        var query = realm.where(SpeakerDTOLocal::class.java)
        // Each map entry adds one equality filter. With only eventId, the query keeps the speakers
        // whose eventId equals the given id.
        filters.forEach {
            query = query.equalTo(it.key, it.value)
        }
        val result = query.findAll()
        // The objects in the returned list come from this Realm, so they are readable only until
        // onFinish closes it.
        return result.toMutableList()
    }

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        realm.close()
    }


}
