// Stand-in for the app's backend (see BackendStandIn.kt): the SignalR hub side, in the stand-in's own simple protocol
// that the client stand-in in stubs/microsoft/aspnet/signalr/client speaks:
//   GET  <base>/signalr/connect              server-sent events; the first event is {"connectionId": id}, each later
//                                            one a hub message {"hub", "method", "args": [...]} for the client
//   POST <base>/signalr/send?connectionId=id body {"hub", "method", "args": [...]}: invokes a hub method;
//                                            answers {"result": ...}
//   POST <base>/signalr/abort?connectionId=id ends the connection
// Hub names are not case sensitive.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue

/** One invocation of a hub method by a connected client. */
class HubCall(val hubServer: HubServer, val hub: String, val connectionId: String, val args: JsonArray) {
    fun joinGroup(group: String) = hubServer.addToGroup(hub, group, connectionId)

    /** Calls a client method on the caller only. */
    fun caller(method: String, vararg args: Any?) = hubServer.send(connectionId, hub, method, *args)
}

typealias HubMethod = HubCall.() -> Any?

class HubServer {

    private val gson = GsonBuilder().serializeNulls().create()
    private val methods = HashMap<String, HubMethod>()
    private val streams = ConcurrentHashMap<String, LinkedBlockingQueue<String>>()
    private val groups = ConcurrentHashMap<String, MutableSet<String>>()

    fun method(hub: String, name: String, method: HubMethod) {
        methods[key(hub, name)] = method
    }

    fun addToGroup(hub: String, group: String, connectionId: String) {
        groups.getOrPut(key(hub, group)) { ConcurrentHashMap.newKeySet() }.add(connectionId)
    }

    /** Calls a client method on every connection of a group. */
    fun sendToGroup(hub: String, group: String, method: String, vararg args: Any?) {
        groups[key(hub, group)]?.forEach { send(it, hub, method, *args) }
    }

    fun send(connectionId: String, hub: String, method: String, vararg args: Any?) {
        val message = JsonObject()
        message.addProperty("hub", hub.lowercase())
        message.addProperty("method", method)
        message.add("args", gson.toJsonTree(args))
        streams[connectionId]?.offer(gson.toJson(message))
    }

    /** Serves a request under /signalr; blocks for the life of a connect stream. */
    fun handle(exchange: HttpExchange, lock: Any) {
        val action = exchange.requestURI.path.trimEnd('/').substringAfterLast('/')
        val connectionId = exchange.requestURI.query?.split("&")
            ?.firstOrNull { it.startsWith("connectionId=") }?.substringAfter("=")
        when {
            action == "connect" && exchange.requestMethod == "GET" -> stream(exchange)
            action == "send" && exchange.requestMethod == "POST" -> {
                if (connectionId == null || !streams.containsKey(connectionId)) return answer(exchange, 404, null)
                val message = JsonParser.parseString(String(exchange.requestBody.readBytes(), Charsets.UTF_8)).asJsonObject
                val hub = message.get("hub").asString
                val method = methods[key(hub, message.get("method").asString)] ?: return answer(exchange, 400, null)
                val args = message.getAsJsonArray("args") ?: JsonArray()
                val result = synchronized(lock) { HubCall(this, hub, connectionId, args).method() }
                answer(exchange, 200, result)
            }
            action == "abort" && exchange.requestMethod == "POST" -> {
                if (connectionId != null) close(connectionId)
                answer(exchange, 200, null)
            }
            else -> answer(exchange, 404, null)
        }
    }

    /** Ends every connection. */
    fun closeAll() = streams.keys.toList().forEach { close(it) }

    private fun close(connectionId: String) {
        groups.values.forEach { it.remove(connectionId) }
        streams.remove(connectionId)?.offer(END)
    }

    private fun stream(exchange: HttpExchange) {
        val connectionId = UUID.randomUUID().toString()
        val queue = LinkedBlockingQueue<String>()
        streams[connectionId] = queue
        exchange.responseHeaders.add("Content-Type", "text/event-stream")
        exchange.responseHeaders.add("Cache-Control", "no-cache")
        exchange.sendResponseHeaders(200, 0)
        val out = exchange.responseBody
        try {
            queue.offer("{\"connectionId\":\"$connectionId\"}")
            while (true) {
                val data = queue.take()
                if (data === END) break
                out.write("data: $data\n\n".toByteArray(Charsets.UTF_8))
                out.flush()
            }
        } catch (e: IOException) {
            // the client went away
        } catch (e: InterruptedException) {
            // the server stops
        } finally {
            close(connectionId)
            try { out.close() } catch (e: IOException) { }
            exchange.close()
        }
    }

    private fun answer(exchange: HttpExchange, status: Int, result: Any?) {
        val body = JsonObject()
        body.add("result", if (result == null || result == Unit) JsonNull.INSTANCE else gson.toJsonTree(result))
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun key(hub: String, name: String) = hub.lowercase() + "/" + name

    private companion object {
        val END = String()
    }
}
