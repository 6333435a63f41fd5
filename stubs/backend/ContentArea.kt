// Stand-in for the app's backend (see BackendStandIn.kt): the content library and the users' personal libraries.
// Collections: "contents" (ContentDTO fields — description, mediaType {id, name}, url, dateCreated, videoLength,
// featured, order, thumbnailUrl, speaker {id, name}, children [ContentDTO] — plus "ownerId": the event or institution
// whose library holds it) and "userContents" ({userId, mediaId}: the media a user keeps in their library).
// A library answers the bundles the app reads: "Geral" (all), "Favoritos" (those in the caller's library), then one
// bundle per media type; each media's "favorited" tells whether the caller keeps it.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun Routes.contentRoutes() {
    get("events/{id}/contents") { library(param("id")) }
    get("institutions/{id}/contents") { library(param("id")) }
    post("users/{id}/contents") {
        val user = libraryOwner() ?: return@post Reply.unauthorized
        val mediaId = (json() as? JsonObject)?.string("mediaId")
        if (store.find("contents", mediaId) == null) return@post Reply.notFound
        store.upsert("userContents", JsonObject().apply {
            addProperty("id", "${user.string("id")}/$mediaId")
            addProperty("userId", user.string("id"))
            addProperty("mediaId", mediaId)
        })
        true
    }
    delete("users/{id}/contents/{mediaId}") {
        val user = libraryOwner() ?: return@delete Reply.unauthorized
        store.remove("userContents") { it.string("userId") == user.string("id") && it.string("mediaId") == param("mediaId") } > 0
    }
}

/** The signed-in user when the path's {id} is theirs: a user changes only their own library. */
private fun Call.libraryOwner(): JsonObject? = currentUser()?.takeIf { it.string("id") == param("id") }

/** Whether the signed-in user keeps the media [mediaId] in their library. */
fun Call.inLibrary(mediaId: String?): Boolean {
    val userId = currentUser()?.string("id") ?: return false
    return store.filter("userContents") { it.string("userId") == userId && it.string("mediaId") == mediaId }.isNotEmpty()
}

/** A stored media as the caller sees it (ContentDTO): "favorited" per caller, without the owner. */
fun Call.media(content: JsonObject): JsonObject = content.deepCopy().apply {
    remove("ownerId")
    addProperty("favorited", inLibrary(content.string("id")))
}

/** The library of an event or institution, in bundles. */
private fun Call.library(ownerId: String): JsonArray {
    val medias = store.filter("contents") { it.string("ownerId") == ownerId }
        .sortedBy { it.get("order")?.asInt ?: 0 }.map { media(it) }
    val bundles = JsonArray()
    fun bundle(name: String, id: String, items: List<JsonObject>) = bundles.add(JsonObject().apply {
        addProperty("mediaType", name)
        addProperty("id", id)
        add("medias", JsonArray().apply { items.forEach { add(it) } })
    })
    bundle("Geral", EMPTY_GUID, medias)
    bundle("Favoritos", EMPTY_GUID, medias.filter { it.get("favorited").asBoolean })
    medias.groupBy { it.getAsJsonObject("mediaType") }.forEach { (type, items) ->
        bundle(type.string("name") ?: "", type.string("id") ?: "", items)
    }
    return bundles
}
