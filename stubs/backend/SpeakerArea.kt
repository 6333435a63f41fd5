// Stand-in for the app's backend (see BackendStandIn.kt): the speakers of an event and a speaker's detail.
// Collections: "speakers" (SpeakerDTOLocal fields: name, surname, email, about, cpf, profilePictureUrl) and the
// schedule's "talks" (a talk names its speakers by id in "speakerIds"). An event's speakers are those who give a
// talk in it; each answer carries its talks with "eventId" and "favorited" per caller ("favoritedBy": user ids), as
// the app caches them.
package backend

import com.google.gson.JsonObject

fun Routes.speakerRoutes() {
    get("events/{id}/speakers") {
        val eventId = param("id")
        val talks = store.filter("talks") { it.string("eventId") == eventId }
        store.all("speakers").filter { speaker -> talks.any { speaker.string("id") in talkSpeakerIds(it) } }
            .map { speaker ->
                speaker(speaker, eventId).apply {
                    add("talks", talks.filter { speaker.string("id") in talkSpeakerIds(it) }.toJsonArray { talk(it) })
                }
            }
    }
    get("events/{id}/speakers/{speaker_id}") {
        val speaker = store.find("speakers", param("speaker_id")) ?: return@get Reply.notFound
        val talks = store.filter("talks") { speaker.string("id") in talkSpeakerIds(it) }
        val events = talks.mapNotNull { it.string("eventId") }.distinct().mapNotNull { store.find("events", it) }
        speaker(speaker, null).apply {
            add("events", events.sortedBy { it.string("startDate") }.toJsonArray { event ->
                JsonObject().apply {
                    addProperty("id", event.string("id"))
                    addProperty("title", event.string("title"))
                    add("talks", talks.filter { it.string("eventId") == event.string("id") }.toJsonArray { talk(it) })
                }
            })
        }
    }
}

/** The ids of a talk's speakers. */
fun talkSpeakerIds(talk: JsonObject): List<String> =
    talk.getAsJsonArray("speakerIds")?.map { it.asString } ?: emptyList()

/** A stored speaker as the app reads it; with [eventId], as a speaker of that event's list. */
fun speaker(stored: JsonObject, eventId: String?): JsonObject = JsonObject().apply {
    addProperty("id", stored.string("id"))
    listOf("name", "surname", "email", "about", "cpf", "profilePictureUrl").forEach { addProperty(it, stored.string(it) ?: "") }
    if (eventId != null) addProperty("eventId", eventId)
}
