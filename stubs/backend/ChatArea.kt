// Stand-in for the app's backend (see BackendStandIn.kt): an event's participants and one-to-one chats.
// Collections: "messages" ({userSenderId, userReceiverId, messageBody, dateCreated, seen}) and, read from the event
// routes, "follows" and "users": an event's participants are the other users who follow it, each with the count of
// their messages to the caller not yet seen. The support chat is a chat with the support user (a stored user).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun Routes.chatRoutes() {
    get("events/{id}/participants") {
        val me = currentUser()?.string("id") ?: return@get Reply.unauthorized
        val followers = store.filter("follows") { it.string("eventId") == param("id") }.mapNotNull { it.string("userId") }
        followers.filter { it != me }.mapNotNull { store.find("users", it) }.map { user ->
            user.deepCopy().apply {
                addProperty("qntyUnreadMessages", store.filter("messages") {
                    it.string("userSenderId") == user.string("id") && it.string("userReceiverId") == me && !it.isSeen()
                }.size)
            }
        }
    }
    get("users/{id}/message") {
        val me = currentUser()?.string("id") ?: return@get Reply.unauthorized
        val other = param("id")
        store.filter("messages") {
            (it.string("userSenderId") == me && it.string("userReceiverId") == other) ||
                (it.string("userSenderId") == other && it.string("userReceiverId") == me)
        }.sortedBy { it.string("dateCreated") }.map { it.deepCopy().apply { addProperty("sentByMe", string("userSenderId") == me) } }
    }
    post("users/{id}/message") {
        val me = currentUser()?.string("id") ?: return@post Reply.unauthorized
        val body = (json() as? JsonObject)?.string("messageBody")
        if (store.find("users", param("id")) == null || body.isNullOrBlank()) return@post false
        store.upsert("messages", JsonObject().apply {
            addProperty("userSenderId", me)
            addProperty("userReceiverId", param("id"))
            addProperty("messageBody", body)
            addProperty("dateCreated", DataStore.date())
            addProperty("seen", false)
        })
        true
    }
    put("users/{id}/message") {
        val me = currentUser()?.string("id") ?: return@put Reply.unauthorized
        val ids = (json() as? JsonArray)?.mapNotNull { (it as? JsonObject)?.string("id") } ?: emptyList()
        val seen = store.filter("messages") {
            it.string("id") in ids && it.string("userReceiverId") == me && it.string("userSenderId") == param("id") && !it.isSeen()
        }
        seen.forEach { it.addProperty("seen", true) }
        seen.size
    }
}

private fun JsonObject.isSeen() = get("seen")?.takeIf { !it.isJsonNull }?.asBoolean ?: false
