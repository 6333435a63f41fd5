package br.com.norrorex.makaduevento.services.background

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideSignalRUrl
import br.com.norrorex.makaduevento.utils.HUB_CAROUSEL
import br.com.norrorex.makaduevento.utils.logD
import br.com.norrorex.makaduevento.utils.logE

import com.google.gson.JsonElement

import microsoft.aspnet.signalr.client.Action
import microsoft.aspnet.signalr.client.Platform
import microsoft.aspnet.signalr.client.hubs.HubConnection
import microsoft.aspnet.signalr.client.hubs.HubProxy
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport

import org.jetbrains.anko.coroutines.experimental.bg

import java.util.concurrent.ExecutionException

//TODO: HANDLE DISCONNECT EVENTS
class ClientSignalR: Service() {

    internal var mHubConnection: HubConnection? = null
    internal var mHubProxy: HubProxy? = null
    private lateinit var mHandler: Handler
    private val mBinder = LocalBinder()
    // Work waiting for the connection; run on the main thread once it has started
    private var started = false
    private var connecting = false
    private val whenStarted = mutableListOf<() -> Unit>()

    override fun onBind(intent: Intent): IBinder? {
        // Binding and starting both call startSignalR, which builds the connection only once
        startSignalR(HUB_CAROUSEL)

        return mBinder
    }

    override fun onCreate() {
        super.onCreate()

        // Bound to the main looper so that work posted through it runs on the UI thread.
        mHandler = Handler(Looper.getMainLooper())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val mStartMode = super.onStartCommand(intent, flags, startId)

        startSignalR(HUB_CAROUSEL)

        return mStartMode
    }

    override fun onDestroy() {
        // Null when the connection was never built, for example when the service is destroyed
        // before the background block runs.
        mHubConnection?.stop()
        super.onDestroy()
    }

    inner class LocalBinder : Binder() {
        val service: ClientSignalR
            get() = this@ClientSignalR
    }

    /** Public Methods **/
    fun whenStarted(action: () -> Unit) {
        if (started) action() else whenStarted += action
    }

    fun sendMessage(method: String, param: String) {
        // Silently does nothing until the background start has set mHubProxy.
        mHubProxy?.invoke(method, param)
    }

    fun subscribeEvent(eventName: String, func: (args: Array<JsonElement>) -> Unit) {
        // The proxy is set on a background thread, so subscribing right after binding can find it
        // null and only logs.
        val subscription = mHubProxy?.subscribe(eventName)

        if(subscription != null){
            logD("Subs NOT null")
            subscription.addReceivedHandler<Array<JsonElement>>(Action { args -> mHandler.post { func(args) } })
        }else
            logE("Subs null")
    }

    /**
     * Connect to the server instance using URL and start listening to the methods
     */
    private fun startSignalR(hub: String): Boolean {
        if (connecting) return true
        connecting = true
        // Runs off the main thread because start().get() blocks until the connection finishes or
        // fails.
        bg {
            //Register platform specific components
            Platform.loadPlatformComponent(AndroidPlatformComponent())
            mHubConnection = HubConnection(provideSignalRUrl("https://events-api.example/signalr"), true)

            //Defines path after base url where method calls are invoked
            //Ps. the hub name is NOT case sensitive
            mHubProxy = mHubConnection!!.createHubProxy(hub)
            val clientTransport = ServerSentEventsTransport(mHubConnection!!.logger)

            // Server-sent events is chosen as the transport instead of letting the client
            // negotiate one.
            val signalRFuture = mHubConnection!!.start(clientTransport)
            //SignalR exceptions are thrown in a seperate thread and need to be extracted from the
            //aggregate thrown exception
            try{
                signalRFuture.get()
            } catch (e: InterruptedException) {
                logE(e.localizedMessage)
            } catch (e: ExecutionException) {
                logE(e.localizedMessage)
            }

            logD("Started signal R")
            mHandler.post { started = true; whenStarted.forEach { it() }; whenStarted.clear() }
        }
        // Always true, because it returns before the background connection has finished.
        return true;
    }
}
