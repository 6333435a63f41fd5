// Stand-in for the SignalR Java client's microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent
// (that client is not served): opens the client's HTTP connections with the platform's HttpURLConnection.
package microsoft.aspnet.signalr.client.http.android

import java.net.HttpURLConnection
import java.net.URL

class AndroidPlatformComponent {
    fun openConnection(url: String): HttpURLConnection = URL(url).openConnection() as HttpURLConnection
}
