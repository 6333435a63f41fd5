package br.com.norrorex.makaduevento

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.ui.screen.eventList.adapter.EventListAdapter
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer.hambuguerAdapter.HambuguerAdapter
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivity
import br.com.norrorex.makaduevento.utils.*
import com.google.gson.Gson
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

    /**
     * Stores a login as the login consumers do: the token (the user id), the selected event, and
     * the user's profile (from the running backend stand-in, when it holds the user).
     */
    fun loggedIn(userId: String, eventId: String = "") {
        app.updateSharedPreferences(NORROREX_SP_LOGGED_USER_TOKEN, userId)
        app.updateSharedPreferences(NORROREX_SP_EVENT_SELECTED_ID, eventId)
        val user = try { backend.store.find("users", userId) } catch (e: UninitializedPropertyAccessException) { null }
        if (user != null) Realm.getDefaultInstance().executeTransaction {
            it.insertOrUpdate(UserLocal(Gson().fromJson(user, UserResponseDTO::class.java), eventId))
        }
    }

    /**
     * Backend data of an event white label (typeId 1, or 2 for an entity) with the user "u1", the events
     * "e1" and "e2" (of the white label) and a drawer menu for e1 with every entry; [more] adds JSON members.
     */
    fun appData(more: String = "", typeId: Int = 1): String {
        val menu = listOf(HAMB_TIMELINE, HAMB_SCHEDULE, HAMB_SPEAKERS, HAMB_SPONSORS, HAMB_PARTICIPANTS, HAMB_PAPERS,
            HAMB_CONTENT, HAMB_GENERAL_INFO, HAMB_FAQ, HAMB_EVENT_MAP, HAMB_REGULATION, HAMB_ACCREDITATION,
            HAMB_SUPPORT, HAMB_ALTER_EVENT, HAMB_ENTITY, HAMB_LOGOUT).mapIndexed { i, id ->
            """{"id":"$id","label":"Item $i","order":$i,"notificationCount":0,"ownerId":"e1"}"""
        }
        fun event(id: String, title: String) = """{"id":"$id","title":"$title","whiteLabelId":"YOUR_WHITELABEL_ID",
            "startDate":"2026-12-18T08:00:00","endDate":"2026-12-20T18:00:00","institutionId":"inst1","password":"",
            "subscribeUrl":"https://inscricao.exemplo/$id","bannerUrl":"","accreditationContent":"","timelineInteractionType":1}"""
        return """{"whitelabels":[{"id":"YOUR_WHITE_LABEL_ID","title":"Congresso","typeId":$typeId,"linkIOs":"",
            "linkAndroid":"","institution":{"id":"inst1","title":"Instituto","timelineType":1}}],
            "users":[{"id":"u1","name":"Ana","surname":"Souza","email":"ana@exemplo.com.br","jobTitle":"Médica"}],
            "events":[${event("e1", "Congresso de Cardiologia")},${event("e2", "Simpósio de Pediatria")}],
            "hamburguers":[${menu.joinToString(",")}]${if (more.isEmpty()) "" else ",$more"}}"""
    }

    /**
     * Reaches the main screen of event [eventId] as a user does: with the stored login of [userId],
     * the splash forwards to the event list, where the event's row is tapped.
     */
    fun openMain(userId: String = "u1", eventId: String = "e1"): MainActivity {
        loggedIn(userId)
        launch(SplashScreenActivity::class.java)
        val list = follow()
        val rows = list.findViewById<RecyclerView>(R.id.rv_event_list)
        var started: Intent? = null
        waitUntil { started = nextStarted(); started != null || rows.adapter!!.itemCount > 1 }
        if (started == null) {
            val row = (0 until rows.adapter!!.itemCount).first {
                (rows.adapter as EventListAdapter).getItemAt(it).id == eventId
            }
            rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            waitUntil { started = nextStarted(); started != null }
        }
        return launch(MainActivity::class.java, started!!)
    }

    /** Adds the drawer entry [id] to the menu of [owner] (the ids are shared by every menu). */
    fun menuEntry(id: String, owner: String) = backend.store.collection("hamburguers").add(com.google.gson.JsonParser.parseString(
        """{"id":"$id","label":"Entrada","order":1,"notificationCount":0,"ownerId":"$owner"}"""))

    /** Opens the drawer entry [menuId] (a HAMB_* id) of the main screen, once the menu has loaded. */
    fun openDrawerEntry(main: MainActivity, menuId: String) {
        val rows = main.findViewById<RecyclerView>(R.id.rv_navigation)
        val adapter = rows.adapter as HambuguerAdapter
        waitUntil { (0 until adapter.itemCount).any { adapter.getItemAt(it).id == menuId } }
        val row = (0 until adapter.itemCount).first { adapter.getItemAt(it).id == menuId }
        rows.scrollToPosition(row)
        waitUntil { rows.findViewHolderForAdapterPosition(row) != null }
        rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.view.View>(R.id.tv_hamburguer_item_text).performClick()
        idleFor(100)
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

    /** The row at [position] of [list], scrolled into view. */
    fun row(list: RecyclerView, position: Int): View {
        waitUntil { list.adapter!!.itemCount > position }
        list.scrollToPosition(position)
        idleFor(100)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Whether the screen shows [text] (a snackbar's too). */
    fun shows(activity: Activity, text: String): Boolean {
        fun find(view: View): Boolean = (view is TextView && view.text.toString() == text && view.isShown) ||
            (view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) })
        return find(activity.window.decorView)
    }

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()
}
