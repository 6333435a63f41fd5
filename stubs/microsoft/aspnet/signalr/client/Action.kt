// Stand-in for the SignalR Java client's microsoft.aspnet.signalr.client.Action (that client is not served):
// a callback that receives a value.
package microsoft.aspnet.signalr.client

fun interface Action<E> {
    fun run(obj: E)
}
