/*
 * A base service that forwards the Android lifecycle callbacks to open hooks that subclasses
 * override: create, startCommand, bind and destroy. It also keeps one SignalR hub connection and
 * proxy. connectToEvent builds the connection if needed, starts it over server-sent events while
 * blocking the caller, then routes one event's payloads to a callback. onDestroy stops that
 * connection before the destroy hook runs.
 */
package br.com.norrorex.makaduevento.base

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideSignalRUrl
import com.google.gson.JsonElement
import microsoft.aspnet.signalr.client.Action
import microsoft.aspnet.signalr.client.ConnectionState
import microsoft.aspnet.signalr.client.Platform
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent
import microsoft.aspnet.signalr.client.hubs.HubConnection
import microsoft.aspnet.signalr.client.hubs.HubProxy
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport
import java.util.concurrent.ExecutionException

abstract class BaseSignalRService() : Service() {
    /**
     * Every onBind returns this binder, so in-process clients can cast it to LocalBinder and reach
     * this service through getService().
     */
    val mBinder: IBinder = this.LocalBinder()

     var mHubConnection: HubConnection? = null
     var mHubProxy: HubProxy? = null

    open fun create() {}
    open fun startCommand(intent: Intent?, flags: Int, startId: Int) {}
    open fun bind() {}

    inner class LocalBinder : Binder() {
        fun getService(): BaseSignalRService {
            return this@BaseSignalRService
        }
    }

    override fun onCreate() {
        create()
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startCommand(intent, flags, startId)

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        bind()
        return mBinder
    }

    override fun onDestroy() {
        if (mHubConnection != null) {
            mHubConnection!!.stop()
        }

        destroy()
        super.onDestroy()
    }

    /**
     * A new connection replaces the old one unless the old one is Connected, including one that is
     * still connecting.
     */
    private fun initConnection() {
        if (mHubConnection?.state != ConnectionState.Connected) {
            Platform.loadPlatformComponent(AndroidPlatformComponent())
            mHubConnection = HubConnection(provideSignalRUrl("http://signalr-api.example/signalr"), true)
        }
    }

    /**
     * Any failure while waiting for the start future is passed on to the caller.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun connectToEvent(hubName: String, eventName: String, callback: (Array<JsonElement>) -> Unit){
        initConnection()
        // If the connection was already Connected, nothing happens, so no further hub or event
        // gets subscribed on it.
        if (mHubConnection?.state != ConnectionState.Connected) {
            mHubProxy = mHubConnection?.createHubProxy(hubName)
            val transport = ServerSentEventsTransport(mHubConnection?.logger)
            val future = mHubConnection?.start(transport)

            // Blocks until the connection has started
            future?.get()

            // The handler is added only after the start has finished. Each received payload array
            // goes straight to the callback.
            mHubProxy?.subscribe(eventName)?.addReceivedHandler(Action<Array<JsonElement>>{
                callback(it)
            })
        }
    }

    // The full framework jar the build compiles against has a hidden Context.destroy(); this hook is the app's own
    @Suppress("VIRTUAL_MEMBER_HIDDEN")
    open fun destroy(){}
}
