// Stand-in for the SignalR Java client's microsoft.aspnet.signalr.client.hubs.HubConnection (that client is not
// served): a connection to the backend stand-in's hub (stubs/backend/HubServer.kt has the protocol) that hands the
// hub messages it receives to its proxies.
package microsoft.aspnet.signalr.client.hubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import microsoft.aspnet.signalr.client.ConnectionState
import microsoft.aspnet.signalr.client.Logger
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future

/**
 * Keeps one hub connection: start() hands it to the transport, whose first event sets the
 * connection id and Connected state. Unlike the real client, it sends no negotiate request first.
 * A dropped stream leaves it Disconnected, where the real client would try to reconnect.
 */
class HubConnection(url: String, useDefaultUrl: Boolean) {

    /** The hub endpoint, e.g. http://127.0.0.1:<port>/signalr. */
    val url: String = url.trimEnd('/').let { if (useDefaultUrl && !it.endsWith("/signalr")) "$it/signalr" else it }

    val logger = Logger { println("SignalR: $it") }

    @Volatile
    var state = ConnectionState.Disconnected
        private set

    @Volatile
    internal var connectionId: String? = null

    private val gson = Gson()
    private val proxies = ConcurrentHashMap<String, HubProxy>()
    private var transport: ServerSentEventsTransport? = null

    fun createHubProxy(hubName: String): HubProxy = proxies.getOrPut(hubName.lowercase()) { HubProxy(this, hubName) }

    /** Connects; the future completes once the hub has given the connection its id. */
    fun start(transport: ServerSentEventsTransport): Future<Void?> {
        val started = CompletableFuture<Void?>()
        this.transport = transport
        state = ConnectionState.Connecting
        transport.start(this, started)
        return started
    }

    fun stop() {
        val transport = transport ?: return
        this.transport = null
        state = ConnectionState.Disconnected
        transport.abort(this)
        connectionId = null
    }

    internal fun onConnected(connectionId: String) {
        this.connectionId = connectionId
        state = ConnectionState.Connected
        logger.log("connected to $url")
    }

    internal fun onClosed() {
        if (state != ConnectionState.Disconnected) logger.log("connection to $url closed")
        state = ConnectionState.Disconnected
        connectionId = null
    }

    /** A hub message from the server: {"hub", "method", "args"}. */
    internal fun onMessage(message: JsonObject) {
        val args = message.getAsJsonArray("args")?.toList()?.toTypedArray() ?: emptyArray()
        proxies[message.get("hub").asString.lowercase()]?.onInvoked(message.get("method").asString, args)
    }

    internal fun invoke(hubName: String, method: String, args: Array<out Any?>): Future<Void?> {
        val transport = transport
        val connectionId = connectionId
        if (transport == null || connectionId == null || state != ConnectionState.Connected) {
            val failed = CompletableFuture<Void?>()
            failed.completeExceptionally(IllegalStateException("The connection is not active"))
            return failed
        }
        val message = JsonObject()
        message.addProperty("hub", hubName)
        message.addProperty("method", method)
        message.add("args", gson.toJsonTree(args))
        return CompletableFuture.runAsync { transport.send(this, connectionId, gson.toJson(message)) }
    }
}
