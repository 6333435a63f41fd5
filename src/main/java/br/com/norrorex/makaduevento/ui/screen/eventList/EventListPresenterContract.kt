/*
 * Lists what the screen can ask of its presenter: loading events, reading the cached events,
 * watching local storage, and following or unfollowing an event by id, along with the Realm and
 * view it uses.
 */
package br.com.norrorex.makaduevento.ui.screen.eventList

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal

import io.realm.Realm

interface EventListPresenterContract : BasePresenterContract {
    var realm: Realm
    var view: EventListActivityViewContract
    fun loadEvents()
    fun loadCachedEvents(): List<EventDTOLocal>
    fun subscribeOnLocalStorage()
    fun followEvent(eventId: String)
    fun unFollowEvent(eventId: String)
}
