// Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 (a free port), in memory,
// loaded from a JSON data file or string (format: DataStore.kt). It answers the REST calls under /api/ as the app
// reads them ({"response": ...}, dates yyyy-MM-dd'T'HH:mm:ss, field names as the app's DTOs) and serves the SignalR
// hub under /signalr (HubServer.kt). Reads filter and return the stored data; writes change what later reads return.
// Point the app at it with the system property makadu.baseUrl = start(...)'s result.
// Endpoints live in one file per area (e.g. WhiteLabelArea.kt) as `fun Routes.<area>Routes()`, registered in init.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BackendStandIn {

    val routes = Routes()
    val hub = HubServer()

    /** The data of the running server. */
    lateinit var store: DataStore
        private set

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val gson = GsonBuilder().serializeNulls().setDateFormat(DataStore.DATE_FORMAT).create()

    init {
        routes.whiteLabelRoutes()
        routes.eventRoutes()
        routes.userRoutes()
        routes.paperRoutes()
        routes.contentRoutes()
        routes.socialRoutes()
        routes.speakerRoutes()
        routes.talkRoutes()
        routes.infoRoutes()
        routes.chatRoutes()
        hub.carouselHub()
    }

    /** Starts on a free port with the data of [dataFile]; returns the base URL (http://127.0.0.1:<port>/api/). */
    fun start(dataFile: File): String = start(dataFile.readText())

    /** Starts on a free port with the data [json]; returns the base URL (http://127.0.0.1:<port>/api/). */
    fun start(json: String): String {
        store = DataStore(json)
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val executor = Executors.newCachedThreadPool { Thread(it, "backend-stand-in").apply { isDaemon = true } }
        server.executor = executor
        server.createContext("/") { exchange ->
            try {
                serve(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
        this.server = server
        this.executor = executor
        return "http://127.0.0.1:${server.address.port}/${Routes.API_SEGMENT}/"
    }

    fun stop() {
        hub.closeAll()
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** Replaces the carousel of an event and notifies the hub clients that joined that event. */
    fun updateCarousel(eventId: String, items: JsonArray) = synchronized(store) { replaceCarousel(store, hub, eventId, items) }

    fun updateCarousel(eventId: String, itemsJson: String) = updateCarousel(eventId, JsonParser.parseString(itemsJson).asJsonArray)

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        if (path.startsWith("/signalr")) return hub.handle(exchange, store)
        val match = routes.match(exchange.requestMethod, path)
        if (match == null) return encode(Reply.notFound).let { answer(exchange, it.first, it.second) }
        val call = Call(
            exchange.requestMethod, path, match.second, query(exchange.requestURI.rawQuery), exchange.requestHeaders,
            exchange.requestHeaders.getFirst("Content-Type"), exchange.requestBody.readBytes(), store
        )
        // the answer is written out under the lock too, so no write changes the stored data meanwhile
        val (status, bytes) = synchronized(store) {
            encode(try {
                match.first(call)
            } catch (e: Exception) {
                System.err.println("backend stand-in: ${exchange.requestMethod} $path failed: $e")
                Reply(500)
            })
        }
        answer(exchange, status, bytes)
    }

    private fun encode(result: Any?): Pair<Int, ByteArray> {
        if (result is ByteArray) return 200 to result // a file (e.g. an image), sent as it is
        val reply = result as? Reply ?: Reply(200, result)
        val body = JsonObject()
        body.add("response", if (reply.response == null || reply.response == Unit) JsonNull.INSTANCE else gson.toJsonTree(reply.response))
        return reply.status to gson.toJson(body).toByteArray(Charsets.UTF_8)
    }

    private fun answer(exchange: HttpExchange, status: Int, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun query(raw: String?): Map<String, String> =
        raw?.split("&")?.filter { it.isNotEmpty() }?.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        } ?: emptyMap()
}

/** Runs the stand-in by hand: `backend.BackendStandInKt <data file>`; prints the base URL and serves until killed. */
fun main(args: Array<String>) {
    println(BackendStandIn().start(File(args.firstOrNull() ?: "stubs/backend/sample-data.json")))
    Thread.currentThread().join()
}
