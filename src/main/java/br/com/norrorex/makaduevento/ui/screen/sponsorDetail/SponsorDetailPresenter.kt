/*
 * Loads a sponsor from the local Realm store first, shows it if found, and then always asks the
 * network repository for the same sponsor. The Realm instance lives from onStart to onFinish, so
 * loadSponsor must be called between them.
 */
package br.com.norrorex.makaduevento.ui.screen.sponsorDetail

import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal
import br.com.norrorex.makaduevento.data.repository.sponsor.remote.SponsorRepositoryNetwork

import io.realm.Realm

class SponsorDetailPresenter (val viewContact: SponsorDetailViewContract): SponsorDetailPresenterContract {

    override fun onStart() {
        this.realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        realm.removeAllChangeListeners()
        realm.close()
    }

    lateinit var realm : Realm

    override fun loadSponsor(eventId: String, sponsorId: String) {

        // Each entry becomes an equalTo condition; Realm joins them with AND, so only a row
        // matching both eventId and id is found.
        var query = hashMapOf<String, String>("eventId" to eventId, "id" to sponsorId)

        var realmQuery = realm.where(SponsorDTOLocal::class.java).apply {
            for((k, v) in query) equalTo(k, v)
        }

        var itemFromCache = realmQuery.findFirst()

        itemFromCache?.let {

            viewContact.updateScreen(it)
        }

        val dataRepository = SponsorRepositoryNetwork(viewContact.returnContext())

        dataRepository.getSponsorDetail(eventId, sponsorId, viewContact, itemFromCache == null)
    }

}
