// Stand-in for the SignalR Java client's microsoft.aspnet.signalr.client.Logger (that client is not served):
// where a connection and its transport write what happens.
package microsoft.aspnet.signalr.client

fun interface Logger {
    fun log(message: String)
}
