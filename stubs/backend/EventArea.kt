// Stand-in for the app's backend (see BackendStandIn.kt): events and the drawer menus.
// Collections: "events" (EventDTOLocal fields plus "whiteLabelId", the white label that lists the event: the id the
// app sends as M_whitelabel), "follows" ({userId, eventId}: who follows which event) and "hamburguers"
// (HamburguerItemDTO fields plus "ownerId": the event, or institution, whose menu holds the item).
package backend

import com.google.gson.JsonObject

fun Routes.eventRoutes() {
    get("events/byWhiteLabel") { events { it.string("whiteLabelId") == header("M_whitelabel") } }
    post("events/follow/{id}") {
        val user = currentUser() ?: return@post Reply.unauthorized
        val event = store.find("events", param("id")) ?: return@post Reply.notFound
        store.upsert("follows", JsonObject().apply {
            addProperty("id", user.string("id") + "/" + event.string("id"))
            addProperty("userId", user.string("id"))
            addProperty("eventId", event.string("id"))
        })
        true
    }
    get("hamburguers/byEvent/{eventId}") { store.filter("hamburguers") { it.string("ownerId") == param("eventId") } }
    get("institutions/{id}/events") { events { it.string("institutionId") == param("id") } }
    delete("events/unfollow/{id}") {
        val user = currentUser() ?: return@delete Reply.unauthorized
        store.remove("follows") { it.string("userId") == user.string("id") && it.string("eventId") == param("id") } > 0
    }
    get("institutions/{id}/hamburguerItens") { store.filter("hamburguers") { it.string("ownerId") == param("id") } }
}

/** Whether the signed-in user follows the event. */
fun Call.follows(eventId: String?): Boolean {
    val userId = currentUser()?.string("id") ?: return false
    return store.filter("follows") { it.string("userId") == userId && it.string("eventId") == eventId }.isNotEmpty()
}

/**
 * The matching events as the caller sees them: followedEvent tells whether the caller follows each, and
 * accreditationContent is the entry QR code of the caller's e-mail (InfoArea.kt).
 */
fun Call.events(predicate: (JsonObject) -> Boolean) = store.filter("events", predicate).map { event ->
    event.deepCopy().apply {
        addProperty("followedEvent", follows(event.string("id")))
        addProperty("accreditationContent", accreditationContent(event.string("id"), currentUser()?.string("email")))
    }
}
