// Stand-in for the SignalR Java client's microsoft.aspnet.signalr.client.ConnectionState (that client is not served).
package microsoft.aspnet.signalr.client

enum class ConnectionState {
    Connecting,
    Connected,
    Disconnected
}
