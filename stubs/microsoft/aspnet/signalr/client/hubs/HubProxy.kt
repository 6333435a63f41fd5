// Stand-in for the SignalR Java client's microsoft.aspnet.signalr.client.hubs.HubProxy (that client is not served):
// invokes methods of one hub and hands the client methods the hub calls to their subscriptions.
package microsoft.aspnet.signalr.client.hubs

import com.google.gson.JsonElement
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future

class HubProxy internal constructor(private val connection: HubConnection, private val hubName: String) {

    private val subscriptions = ConcurrentHashMap<String, Subscription>()

    /** The subscription to a client method the hub calls (names are not case sensitive). */
    fun subscribe(eventName: String): Subscription = subscriptions.getOrPut(eventName.lowercase()) { Subscription() }

    /** Invokes a hub method; the future completes when the hub has run it. */
    fun invoke(method: String, vararg args: Any?): Future<Void?> = connection.invoke(hubName, method, args)

    internal fun onInvoked(method: String, args: Array<JsonElement>) {
        subscriptions[method.lowercase()]?.onReceived(args)
    }
}
