/*
 * Connects the event list screen to a Realm instance and an EventRepository. loadEvents registers
 * a change listener that sends all stored events to the view, newest start date first, and then
 * passes the repository's loadAndUpdateCache result to the view. Following and unfollowing set the
 * local flag in a transaction and then call the repository with the same id. The Realm opens when
 * the presenter is built and closes in onFinish, so no call may follow that.
 */
package br.com.norrorex.makaduevento.ui.screen.eventList

import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.data.repository.event.EventRepository

import io.realm.Realm
import io.realm.RealmResults

class EventListPresenter(override var view: EventListActivityViewContract): EventListPresenterContract {

    /**
     * Opened on the thread that builds the presenter, the activity's thread in onCreate; only that
     * thread may use it.
     */
    override var realm = Realm.getDefaultInstance()

    // The results the change listener is on, kept while the list is open so they are not collected.
    private lateinit var storedEvents: RealmResults<EventDTOLocal>

    override fun onStart() {
        loadEvents()
    }

    override fun onFinish() {
        realm.removeAllChangeListeners()
        realm.close()
    }

    override fun followEvent(eventId: String) {
        // If no local event has this id, only the repository call runs.
        val localEvent = realm.where(EventDTOLocal::class.java).equalTo("id", eventId).findFirst()
        if (localEvent != null) {
            realm.executeTransaction {
                localEvent.followedEvent = true
            }
        }
        EventRepository(view.getRootView(), view.returnContext()).followEvent(eventId)
    }

    override fun unFollowEvent(eventId: String) {
        val localEvent = realm.where(EventDTOLocal::class.java).equalTo("id", eventId).findFirst()
        if (localEvent != null) {
            realm.executeTransaction {
                localEvent.followedEvent = false
            }
        }
        EventRepository(view.getRootView(), view.returnContext()).unFollowEvent(eventId)
    }

    override fun subscribeOnLocalStorage() {
        storedEvents = realm.where(EventDTOLocal::class.java).findAll()
        // The results are copied into a mutable list so they can be sorted: a later startDate
        // comes first. Lists of zero or one event are passed on as they are.
        storedEvents.addChangeListener { t ->
            val events = t.toMutableList()
            if (events.size > 1) events.sortByDescending { it.startDate }
            view.setAdapterContent(events, true)
        }
    }

    /**
     * Runs a fresh unsorted query on each call; the objects stay tied to the Realm and are
     * unusable after onFinish closes it.
     */
    override fun loadCachedEvents(): List<EventDTOLocal> = realm.where(EventDTOLocal::class.java).findAll().toMutableList()

    override fun loadEvents() {
        // The listener is registered before the repository call, so cache writes made afterwards
        // reach the view through it.
        subscribeOnLocalStorage()
        view.setAdapterContent(EventRepository(view.getRootView(), view.returnContext()).loadAndUpdateCache(view), true)
    }

}
