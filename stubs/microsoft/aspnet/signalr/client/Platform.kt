// Stand-in for the SignalR Java client's microsoft.aspnet.signalr.client.Platform (that client is not served):
// holds the platform component that opens the client's HTTP connections.
package microsoft.aspnet.signalr.client

import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent

object Platform {

    @Volatile
    var component = AndroidPlatformComponent()
        private set

    @JvmStatic
    fun loadPlatformComponent(component: AndroidPlatformComponent) {
        this.component = component
    }
}
