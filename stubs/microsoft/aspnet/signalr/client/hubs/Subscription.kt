// Stand-in for the SignalR Java client's microsoft.aspnet.signalr.client.hubs.Subscription (that client is not
// served): the handlers of one client method; each receives the arguments of every call.
package microsoft.aspnet.signalr.client.hubs

import com.google.gson.JsonElement
import microsoft.aspnet.signalr.client.Action
import java.util.concurrent.CopyOnWriteArrayList

class Subscription internal constructor() {

    private val handlers = CopyOnWriteArrayList<Action<Array<JsonElement>>>()

    /** Generic so that the call with an explicit type argument compiles; the handler receives Array<JsonElement>. */
    @Suppress("UNCHECKED_CAST")
    fun <T> addReceivedHandler(handler: Action<T>) {
        handlers += handler as Action<Array<JsonElement>>
    }

    internal fun onReceived(args: Array<JsonElement>) = handlers.forEach { it.run(args) }
}
