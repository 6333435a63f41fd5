// Stand-in for the SignalR Java client's microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport (that
// client is not served): receives the hub's messages as server-sent events and posts invocations
// (protocol: stubs/backend/HubServer.kt).
package microsoft.aspnet.signalr.client.transport

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import microsoft.aspnet.signalr.client.ConnectionState
import microsoft.aspnet.signalr.client.Logger
import microsoft.aspnet.signalr.client.Platform
import microsoft.aspnet.signalr.client.hubs.HubConnection
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CompletableFuture

/**
 * Reads each server-sent event as a plain JSON object of hub, method and args, and posts every
 * invocation as a raw JSON body to /send?connectionId=. The real transport uses SignalR's
 * short-keyed messages and a form-encoded body with a connection token. Here the first event only
 * carries the connection id.
 */
class ServerSentEventsTransport(private val logger: Logger?) {

    @Volatile
    private var stream: HttpURLConnection? = null

    internal fun start(connection: HubConnection, started: CompletableFuture<Void?>) {
        val reader = Thread({
            try {
                val http = Platform.component.openConnection(connection.url + "/connect")
                http.setRequestProperty("Accept", "text/event-stream")
                stream = http
                http.inputStream.bufferedReader(Charsets.UTF_8).use { lines ->
                    val data = StringBuilder()
                    while (true) {
                        val line = lines.readLine() ?: break
                        if (line.startsWith("data:")) {
                            data.append(line.substring(5).trim())
                        } else if (line.isEmpty() && data.isNotEmpty()) {
                            val event = JsonParser.parseString(data.toString()).asJsonObject
                            data.setLength(0)
                            if (!started.isDone) {
                                connection.onConnected(event.get("connectionId").asString)
                                started.complete(null)
                            } else {
                                connection.onMessage(event)
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                if (connection.state != ConnectionState.Disconnected) logger?.log("server-sent events: $e")
                started.completeExceptionally(e)
            } finally {
                started.completeExceptionally(IOException("The connection closed before it started"))
                connection.onClosed()
            }
        }, "signalr-sse")
        reader.isDaemon = true
        reader.start()
    }

    internal fun send(connection: HubConnection, connectionId: String, message: String) {
        val http = Platform.component.openConnection(connection.url + "/send?connectionId=" + connectionId)
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        http.outputStream.use { it.write(message.toByteArray(Charsets.UTF_8)) }
        val status = http.responseCode
        (if (status < 400) http.inputStream else http.errorStream)?.close()
        if (status >= 400) throw IOException("The hub answered $status to $message")
    }

    internal fun abort(connection: HubConnection) {
        val connectionId = connection.connectionId
        try {
            if (connectionId != null) {
                val http = Platform.component.openConnection(connection.url + "/abort?connectionId=" + connectionId)
                http.requestMethod = "POST"
                http.doOutput = true
                http.outputStream.close()
                http.responseCode
            }
        } catch (e: IOException) {
            logger?.log("abort: $e")
        } finally {
            stream?.disconnect()
            stream = null
        }
    }
}
