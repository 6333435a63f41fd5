// Stand-in for the app's backend (see BackendStandIn.kt): the route table. A route is a method and a path pattern
// with {params}; its handler runs over the data store and returns what goes under "response".
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers

/** One request as a handler sees it. */
class Call(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val headers: Headers,
    val contentType: String?,
    val body: ByteArray,
    val store: DataStore
) {
    /** A {param} of the route's pattern. */
    fun param(name: String): String = params.getValue(name)

    /** A request header; header names are not case sensitive. */
    fun header(name: String): String? = headers.getFirst(name)

    /** The request body as JSON. */
    fun json(): JsonElement = JsonParser.parseString(String(body, Charsets.UTF_8))

    /** The signed-in user: the stored user whose id the app sends as M_token; null for the anonymous daily hash. */
    fun currentUser(): JsonObject? = store.find("users", header("M_token"))
}

/** One part of a multipart/form-data body. */
class Part(val name: String, val fileName: String?, val contentType: String?, val body: ByteArray) {
    val text get() = String(body, Charsets.UTF_8)
}

/** The parts of a multipart/form-data body by name (empty for other bodies). */
fun Call.parts(): Map<String, Part> {
    val boundary = contentType?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: return emptyMap()
    // ISO-8859-1 maps each byte to one char, so file contents come back unchanged
    return String(body, Charsets.ISO_8859_1).split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { raw ->
        val head = raw.removePrefix("\r\n").substringBefore("\r\n\r\n").lines()
        val content = raw.substringAfter("\r\n\r\n", "").removeSuffix("\r\n")
        val disposition = head.firstOrNull { it.startsWith("Content-Disposition", true) } ?: return@mapNotNull null
        fun attribute(name: String) = Regex("[; ]$name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
        Part(attribute("name") ?: return@mapNotNull null, attribute("filename"),
            head.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(":")?.trim(),
            content.toByteArray(Charsets.ISO_8859_1))
    }.associateBy { it.name }
}

/** A handler's answer with another status than 200; [response] still goes under "response". */
class Reply(val status: Int, val response: Any? = null) {
    companion object {
        val notFound get() = Reply(404)
        val unauthorized get() = Reply(401)
        val badRequest get() = Reply(400)
    }
}

/** Returns the value for "response" (a JsonElement, a Reply, or anything Gson writes). */
typealias Handler = Call.() -> Any?

class Routes {

    private class Route(val method: String, val segments: List<String>, val absolute: Boolean, val handler: Handler)

    private val routes = mutableListOf<Route>()

    /** [pattern] is relative to the base URL's /api/ (e.g. "whitelabels/{id}"), or absolute when it starts with "/". */
    fun add(method: String, pattern: String, handler: Handler) {
        routes += Route(method, split(pattern), pattern.startsWith("/"), handler)
    }

    fun get(pattern: String, handler: Handler) = add("GET", pattern, handler)
    fun post(pattern: String, handler: Handler) = add("POST", pattern, handler)
    fun put(pattern: String, handler: Handler) = add("PUT", pattern, handler)
    fun delete(pattern: String, handler: Handler) = add("DELETE", pattern, handler)

    /** The handler and {params} for a decoded request path (e.g. "/api/whitelabels/x"), or null. */
    fun match(method: String, path: String): Pair<Handler, Map<String, String>>? {
        val full = split(path)
        val relative = if (full.firstOrNull() == API_SEGMENT) full.drop(1) else null
        for (route in routes) {
            if (route.method != method) continue
            val segments = (if (route.absolute) full else relative) ?: continue
            if (segments.size != route.segments.size) continue
            val params = HashMap<String, String>()
            val matches = route.segments.indices.all { i ->
                val part = route.segments[i]
                if (part.startsWith("{") && part.endsWith("}")) {
                    params[part.substring(1, part.length - 1)] = segments[i]
                    true
                } else part == segments[i]
            }
            if (matches) return route.handler to params
        }
        return null
    }

    private fun split(path: String) = path.split("/").filter { it.isNotEmpty() }

    companion object {
        const val API_SEGMENT = "api"
    }
}
