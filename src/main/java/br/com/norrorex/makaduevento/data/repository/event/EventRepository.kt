/*
 * Routes event requests by the cached white-label setup: its type picks which remote listing is
 * fetched, and the local store answers cache reads. Follow, unfollow and subscription checks go
 * straight to the network layer. Each network call builds a new EventRepositoryNetwork from the
 * held view group and context, so nothing is shared between calls. Network results reach the
 * caller only through the passed view contracts, never through return values.
 */
package br.com.norrorex.makaduevento.data.repository.event

import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_ENTITY
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_EVENT
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.data.repository.event.local.EventRepositoryLocal
import br.com.norrorex.makaduevento.data.repository.event.remote.EventRepositoryNetwork
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivityViewContract
import br.com.norrorex.makaduevento.ui.screen.mainActivity.accreditation.AccreditationViewContract
import br.com.norrorex.makaduevento.utils.getCacheWhiteLabel

class EventRepository(val viewGroup: ViewGroup, val context: Context) : IEventRepository {
    fun loadFromNetwork(lockScreen: Boolean, viewContract: EventListActivityViewContract) {
        // If no white-label setup is cached, no request is made; a TYPE_ENTITY setup without an
        // institution id, or any other type, is dropped silently too.
        getCacheWhiteLabel(context)?.let {
            when (it.typeId) {
                TYPE_EVENT -> EventRepositoryNetwork(viewGroup, context).loadFromNetwork(lockScreen, viewContract)

                TYPE_ENTITY -> it.institution?.id?.let { institutionId ->
                    EventRepositoryNetwork(viewGroup, context).loadFromNetwork(lockScreen, viewContract, institutionId)
                }

                else -> {}
            }
        }
    }

    fun loadFromCache(): MutableList<EventDTOLocal> {
        return EventRepositoryLocal().loadFromCache()
    }

    fun loadAndUpdateCache(viewContract: EventListActivityViewContract): MutableList<EventDTOLocal> {
        val eventList = loadFromCache()
        // The cached list returns at once while the fetch runs asynchronously; lockScreen is true
        // only for an empty cache, e.g. zero cached events gives true, three give false.
        loadFromNetwork(eventList.isEmpty(), viewContract)
        return eventList
    }

    fun followEvent(eventId: String) {
        EventRepositoryNetwork(viewGroup, context).followEvent(eventId)
    }

    fun unFollowEvent(eventId: String) {
        EventRepositoryNetwork(viewGroup, context).unFollowEvent(eventId)
    }

    fun hasSubscription(eventId: String, email: String, viewContract: AccreditationViewContract) {
        EventRepositoryNetwork(viewGroup, context).hasSubscription(eventId, email, viewContract)
    }

}
