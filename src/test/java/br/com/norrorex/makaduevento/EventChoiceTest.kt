/*
 * Drives choosing an event end to end against the test backend. Each test seeds the backend, logs
 * a user in, starts the splash screen and follows the started activities to the event list. It
 * then checks the list's order and search, the password prompt, what following stores, and a
 * refused follow. The private helpers form one path: eventList returns the list screen, titles
 * reads the adapter's items, tap clicks the row of a title, and search types into the search view.
 * Tests wait for the list to fill before calling tap, because tap looks the row index up from
 * titles at the moment it is called.
 */
package br.com.norrorex.makaduevento

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import br.com.norrorex.makaduevento.data.repository.event.local.EventRepositoryLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.eventList.adapter.EventListAdapter
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivity
import br.com.norrorex.makaduevento.utils.HAMB_ALTER_EVENT
import backend.string
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Choosing an event: the list of the white label or institution, its search, the event password, following. */
class EventChoiceTest : AppTest() {

    /**
     * Logs userId in with eventId as the selected event (an empty id by default) and launches the
     * splash screen. The cast fails the test unless the next started activity is the event list.
     */
    private fun eventList(userId: String = "u1", eventId: String = ""): EventListActivity {
        loggedIn(userId, eventId)
        launch(SplashScreenActivity::class.java)
        return follow() as EventListActivity
    }

    private fun titles(list: EventListActivity): List<String> {
        // Reads titles from the adapter rather than from the laid-out rows, so items scrolled off
        // screen count as well.
        val adapter = list.findViewById<RecyclerView>(R.id.rv_event_list).adapter as EventListAdapter
        return (0 until adapter.itemCount).map { adapter.getItemAt(it).title }
    }

    private fun tap(list: EventListActivity, title: String) {
        val rows = list.findViewById<RecyclerView>(R.id.rv_event_list)
        // indexOf gives -1 for a title that is not listed.
        val row = titles(list).indexOf(title)
        // A row has no view holder until the RecyclerView lays it out, so the click waits for one.
        // For index -1 no holder ever appears.
        waitUntil { rows.findViewHolderForAdapterPosition(row) != null }
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    private fun search(list: EventListActivity, text: String) {
        val box = list.findViewById<View>(R.id.msv_event_search) as android.view.ViewGroup
        // Searches the view tree depth first for the first EditText. The view itself is returned
        // if it is one; otherwise a ViewGroup's children are tried in order, and the lazy sequence
        // stops at the first match. Any other leaf gives null.
        fun edit(v: View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)?.let { g ->
            (0 until g.childCount).asSequence().mapNotNull { edit(g.getChildAt(it)) }.firstOrNull() }
        // Throws if the search view holds no EditText.
        edit(box)!!.setText(text)
    }

    @Test
    fun chooseAnEventFollowsItAndOpensItsMainScreen() {
        startBackend(appData())
        // The expected order below, with e2 listed first, rests on this start date given to e2.
        backend.store.find("events", "e2")!!.addProperty("startDate", "2027-03-01T08:00:00")
        // Subscribing to e1's topic while e1 is the selected event lets the test check later that
        // choosing e2 drops it.
        FirebaseMessaging.getInstance().subscribeToTopic("event_e1")
        val list = eventList(eventId = "e1")
        waitUntil { titles(list).size == 2 }
        // the latest event first
        assertEquals(listOf("Simpósio de Pediatria", "Congresso de Cardiologia"), titles(list))
        // the search ignores accents and case
        search(list, "simposio")
        // Asserted without waiting, so the filter must take effect on the text change itself.
        assertEquals(listOf("Simpósio de Pediatria"), titles(list))
        search(list, "")
        // Clearing the query brings both events back; the test waits for them before tapping.
        waitUntil { titles(list).size == 2 }
        tap(list, "Simpósio de Pediatria")
        assertTrue(follow() is MainActivity)
        assertEquals("e2", app.getSelectedEventId())
        // Only e2 is followed afterwards, so choosing an event replaces the followed list instead
        // of adding to it.
        assertEquals(listOf("e2"), EventRepositoryLocal().loadFollowedEvents().map { it.id })
        // the pushes of the new event instead of the old one's
        assertTrue("event_e2" in FirebaseMessaging.getInstance().subscribedTopics)
        assertTrue("event_e1" !in FirebaseMessaging.getInstance().subscribedTopics)
        // The follow reaches the backend asynchronously; its record's id is the user id and the
        // event id joined by a slash.
        waitUntil { backend.store.all("follows").isNotEmpty() }
        assertEquals("u1/e2", backend.store.all("follows").single().string("id"))
    }

    @Test
    fun aProtectedEventAsksItsPasswordUntilFollowed() {
        startBackend(appData())
        backend.store.find("events", "e1")!!.addProperty("password", "cardio")
        val list = eventList()
        waitUntil { titles(list).size == 2 }
        tap(list, "Congresso de Cardiologia")
        // The tap opens a dialog instead of a screen; ShadowDialog returns the most recent one.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.et_psw).text = "errada"
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        assertEquals(app.getString(R.string.str_error_message_password_incorrect), lastToast())
        // A wrong password starts no activity, and the dialog stays usable for the next attempt.
        assertEquals(null, nextStarted())
        dialog.findViewById<TextView>(R.id.et_psw).text = "cardio"
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        assertTrue(follow() is MainActivity)
        // once followed, the event opens without the password
        waitUntil { backend.store.all("follows").isNotEmpty() }
        // Relaunching only after the follow is stored lets the second tap reach MainActivity with
        // no dialog in between.
        val again = eventList()
        waitUntil { titles(again).size == 2 }
        tap(again, "Congresso de Cardiologia")
        assertTrue(follow() is MainActivity)
    }

    @Test
    fun anEntityListsTheEventsOfItsInstitution() {
        startBackend(appData(typeId = 2))
        // Moving e2 to inst2 leaves e1 as inst1's only event.
        backend.store.find("events", "e2")!!.addProperty("institutionId", "inst2")
        // Adds the menu entry that leads to the event list, owned by inst1, so it belongs to the
        // institution's menu.
        backend.store.upsert("hamburguers", JsonObject().apply {
            addProperty("id", HAMB_ALTER_EVENT); addProperty("label", "Eventos"); addProperty("order", 0)
            addProperty("notificationCount", 0); addProperty("ownerId", "inst1")
        })
        loggedIn("u1")
        launch(SplashScreenActivity::class.java)
        val main = follow() as MainActivity
        // no event chosen: the institution's menu
        openDrawerEntry(main, HAMB_ALTER_EVENT)
        // The list screen starts and then starts MainActivity by itself, so two follow calls come
        // one after the other.
        val list = follow() as EventListActivity
        // its one event opens at once
        assertTrue(follow() is MainActivity)
        // The list keeps its one item after handing over to the main screen.
        assertEquals(listOf("Congresso de Cardiologia"), titles(list))
        assertEquals("e1", app.getSelectedEventId())
    }

    @Test
    fun anUnknownLoginIsLoggedOutByTheBackend() {
        startBackend(appData())
        // Logs in as u9; the follow request below is refused with 401.
        val list = eventList("u9")
        waitUntil { titles(list).size == 2 }
        tap(list, "Congresso de Cardiologia")
        // the follow is refused (401): the app says so, logs out and starts over
        waitUntil { app.getUserToken() == "" }
        waitUntil { showsText(list, app.getString(R.string.str_message_error_default)) }
        assertEquals(app.getString(R.string.str_message_warning_please_log_in_again), lastToast())
        assertEquals("", app.getSelectedEventId())
        // The app starts over at the splash screen.
        assertEquals(SplashScreenActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
