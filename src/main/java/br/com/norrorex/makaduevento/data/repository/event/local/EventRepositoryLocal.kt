/*
 * Reads events from the default Realm, copying results out before closing it so the returned lists
 * stay usable after the instance is closed.
 */
package br.com.norrorex.makaduevento.data.repository.event.local

import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal

import io.realm.Realm
import io.realm.Sort

class EventRepositoryLocal {
    fun loadFromCache(): MutableList<EventDTOLocal> {
        val realm = Realm.getDefaultInstance()
        // Sorted by startDate descending, newest first; loadFollowedEvents below applies no sort.
        val results = realm.where(EventDTOLocal::class.java).findAll().sort("startDate", Sort.DESCENDING)
        val eventList = realm.copyFromRealm(results)
        realm.close()
        return eventList
    }

    fun loadFollowedEvents(): MutableList<EventDTOLocal> {
        val realm = Realm.getDefaultInstance()
        val results = realm.where(EventDTOLocal::class.java)
                .equalTo("followedEvent", true).findAll()
        val list = realm.copyFromRealm(results)
        realm.close()
        return list
    }
}
