// Stand-in for the app's backend (see BackendStandIn.kt): the in-memory data that the routes read and change.
// The data is one JSON object whose members are named collections (arrays of objects with an "id"), e.g.
// {"whitelabels": [...], "events": [...], "users": [...]}; a collection the data lacks starts empty.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

class DataStore(private val root: JsonObject) {

    constructor(json: String) : this(JsonParser.parseString(json).asJsonObject)

    /** The stored array of one kind of object, created empty when the data has none. */
    fun collection(name: String): JsonArray {
        if (!root.has(name) || !root.get(name).isJsonArray) root.add(name, JsonArray())
        return root.getAsJsonArray(name)
    }

    fun all(name: String): List<JsonObject> = collection(name).map { it.asJsonObject }

    fun filter(name: String, predicate: (JsonObject) -> Boolean): List<JsonObject> = all(name).filter(predicate)

    fun find(name: String, id: String?): JsonObject? =
        if (id == null) null else all(name).firstOrNull { it.string("id") == id }

    /** Replaces the stored object with the same id, or adds it (with a new id when it has none). */
    fun upsert(name: String, item: JsonObject): JsonObject {
        if (item.string("id").isNullOrEmpty()) item.addProperty("id", newId())
        val items = collection(name)
        val index = items.indexOfFirst { it.asJsonObject.string("id") == item.string("id") }
        if (index >= 0) items.set(index, item) else items.add(item)
        return item
    }

    /** Removes the matching objects; returns how many went. */
    fun remove(name: String, predicate: (JsonObject) -> Boolean): Int {
        val iterator = collection(name).iterator()
        var removed = 0
        while (iterator.hasNext()) {
            if (predicate(iterator.next().asJsonObject)) {
                iterator.remove()
                removed++
            }
        }
        return removed
    }

    fun newId(): String = UUID.randomUUID().toString()

    companion object {
        /** The date format of the app's Gson (data/remote/consumer/provider/RetrofitBuilderProvider.kt). */
        const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

        fun date(date: Date = Date()): String = SimpleDateFormat(DATE_FORMAT).format(date)
    }
}

/** A member as a string, or null when it is missing or JSON null. */
fun JsonObject.string(name: String): String? {
    val value: JsonElement? = get(name)
    return if (value == null || value.isJsonNull) null else value.asString
}
