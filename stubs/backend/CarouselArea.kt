// Stand-in for the app's backend (see BackendStandIn.kt): the carousel hub (data collection "carousels": carousel
// items with the "eventId" of their event). A client invokes joinEventCarousel(eventId) and is sent
// onJoinEventCarousel(eventId); when an event's carousel changes, its clients are sent onNotifyEventCarousel(items).
package backend

import com.google.gson.JsonArray

const val CAROUSEL_HUB = "carouselHub"

fun HubServer.carouselHub() {
    method(CAROUSEL_HUB, "joinEventCarousel") {
        val eventId = args[0].asString
        joinGroup(eventId)
        caller("onJoinEventCarousel", eventId)
    }
}

/** Replaces the carousel of an event with [items] and notifies the clients that joined it. */
fun replaceCarousel(store: DataStore, hub: HubServer, eventId: String, items: JsonArray) {
    store.remove("carousels") { it.string("eventId") == eventId }
    items.forEach {
        val item = it.deepCopy().asJsonObject
        item.addProperty("eventId", eventId)
        store.upsert("carousels", item)
    }
    hub.sendToGroup(CAROUSEL_HUB, eventId, "onNotifyEventCarousel", eventCarousel(store, eventId))
}

fun eventCarousel(store: DataStore, eventId: String): JsonArray {
    val items = JsonArray()
    store.filter("carousels") { it.string("eventId") == eventId }.forEach { items.add(it) }
    return items
}
