package br.com.norrorex.makaduevento.data.repository.event.local

import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal

import io.realm.Realm
import io.realm.Sort

class EventRepositoryLocal {
    fun loadFromCache(): MutableList<EventDTOLocal> {
        val realm = Realm.getDefaultInstance()
        val results = realm.where(EventDTOLocal::class.java).findAll().sort("startDate", Sort.DESCENDING)
        val categoryList = results.toMutableList()
        realm.close()
        return categoryList
    }

    fun loadFollowedEvents(): MutableList<EventDTOLocal> {
        val realm = Realm.getDefaultInstance()
        val results = realm.where(EventDTOLocal::class.java)
                .equalTo("followed", true).findAll()
        val list = results.toMutableList()
        realm.close()
        return list
    }
}
