/*
 * Supplies sponsor lists to the view, showing the local Realm cache and also asking
 * SponsorRepositoryNetwork to fetch by event or institution. onStart must run before any load
 * because realm is lateinit; onFinish removes its change listeners and closes it.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.sponsors

import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal
import br.com.norrorex.makaduevento.data.repository.sponsor.remote.SponsorRepositoryNetwork

import io.realm.Realm

class SponsorPresenter(val viewContract: SponsorViewContract) : SponsorPresenterContract {

    lateinit var realm: Realm

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        realm.removeAllChangeListeners()
        realm.close()
    }

    override fun loadAllEvent(eventId: String) {
        val listCache = loadCache(eventId)
        // Tells the repository whether the cache held nothing, and hands it the view contract.
        SponsorRepositoryNetwork(viewContract.returnContext()).getSponsorsEvent(eventId, listCache.isEmpty(), viewContract)
        viewContract.setItems(listCache)
    }

    override fun loadAllInstitution(institutioId: String) {
        val listCache = loadCache(institutioId)
        SponsorRepositoryNetwork(viewContract.returnContext()).getSponsorsInstitution(institutioId, listCache.isEmpty(), viewContract)
        viewContract.setItems(listCache)
    }

    /**
     * Builds a Realm query with one equality condition on the "eventId" field and copies all
     * matches into a mutable list, which is empty when nothing matches.
     */
    fun loadCache(eventId: String): MutableList<SponsorDTOLocal> {
        val filterList : MutableMap<String, String> = HashMap()
        filterList["eventId"] = eventId

        // Each filter entry becomes an equality condition on the query
        var query = realm.where(SponsorDTOLocal::class.java)
        for ((key, value) in filterList) {
            query = query.equalTo(key, value)
        }
        return query.findAll().toMutableList()
    }

}
