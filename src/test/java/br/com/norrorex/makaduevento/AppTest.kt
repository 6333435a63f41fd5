package br.com.norrorex.makaduevento

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.BackendStandIn
import br.com.norrorex.makaduevento.utils.updateSharedPreferences
import br.com.norrorex.makaduevento.utils.NORROREX_SP_EVENT_SELECTED_ID
import br.com.norrorex.makaduevento.utils.NORROREX_SP_LOGGED_USER_TOKEN
import io.realm.Realm
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Base of the tests: the backend stand-in the app is pointed at, a clean store between tests,
 * and the app's screens driven from their start on Robolectric's main looper.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val backend = BackendStandIn()
    val app get() = RuntimeEnvironment.getApplication()

    /** Starts the backend stand-in with [json] and points the app at it. */
    fun startBackend(json: String) {
        System.setProperty("makadu.baseUrl", backend.start(json))
    }

    /** Points the app at a port where nothing answers. */
    fun backendDown() {
        System.setProperty("makadu.baseUrl", "http://localhost:9/api/")
    }

    /** Stores a login as the login consumers do. */
    fun loggedIn(userId: String, eventId: String = "") {
        app.updateSharedPreferences(NORROREX_SP_LOGGED_USER_TOKEN, userId)
        app.updateSharedPreferences(NORROREX_SP_EVENT_SELECTED_ID, eventId)
    }

    @After
    fun cleanUp() {
        backend.stop()
        System.clearProperty("makadu.baseUrl")
        // The Realm stand-in keeps one in-memory store per class loader: empty it for the next test.
        listOf("TABLES", "LISTENED").forEach {
            val field = Realm::class.java.getDeclaredField(it)
            field.isAccessible = true
            synchronized(Realm::class.java.getDeclaredField("LOCK").apply { isAccessible = true }.get(null)) {
                (field.get(null) as MutableMap<*, *>).clear()
            }
        }
    }

    /**
     * Runs the main looper, letting the app's clock pass in small steps, until [done] holds
     * (network answers come from other threads; the screens post delayed work).
     */
    fun waitUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            idleFor(50)
            Thread.sleep(5)
        }
    }

    /** Lets [ms] of the app's clock pass on the main looper (delayed posts run). */
    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** The next activity the app started, or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Waits for the app to start an activity and opens it as Android would. */
    fun follow(timeoutMs: Long = 10000): Activity {
        var intent: Intent? = null
        waitUntil(timeoutMs) { intent = nextStarted(); intent != null }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent!!.component!!.className) as Class<Activity>
        return launch(cls, intent!!)
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()
}
