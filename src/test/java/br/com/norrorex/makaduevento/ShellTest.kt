/*
 * Tests the main activity's shell under Robolectric: the drawer menu and its header, the screen
 * each entry opens, logging out, the entity entry, the floating quick menu and push notifications.
 * A screen is identified by the simple class name of the fragment in the main container, or by the
 * component of the next started intent. Each test starts the backend with the app data before
 * opening the main screen. The drawer and quick menu tests reuse one main activity for every entry
 * they open.
 */
package br.com.norrorex.makaduevento

import android.app.NotificationManager
import android.content.Intent
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import br.com.norrorex.makaduevento.services.background.PushHandler
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer.hambuguerAdapter.HambuguerAdapter
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivity
import br.com.norrorex.makaduevento.utils.*
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The main shell: the drawer menu and its sections, changing event, logging out, the quick menu and pushes. */
class ShellTest : AppTest() {

    /**
     * The !! fails if the main container holds no fragment.
     */
    private fun content(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fl_main_activity_container)!!

    private fun menu(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rv_navigation).adapter as HambuguerAdapter

    /** The simple class name of the screen [intent] opens. */
    private fun screen(intent: Intent?) = intent!!.component!!.className.substringAfterLast('.')

    private fun screen(main: MainActivity) = content(main).javaClass.simpleName

    @Test
    fun theDrawerMenuOpensEachSectionItLists() {
        startBackend(appData())
        val main = openMain()
        // The menu is filled asynchronously. The seeded labels are expected in order, from Item 0
        // to Item 15.
        waitUntil { menu(main).itemCount == 16 }
        assertEquals((0..15).map { "Item $it" }, (0..15).map { menu(main).getItemAt(it).label })
        // the header: the user, the event and its subscription page
        assertEquals("Ana", main.findViewById<TextView>(R.id.tv_hamburguer_user_name).text.toString())
        assertEquals("Congresso de Cardiologia", main.findViewById<TextView>(R.id.tv_hamburguer_selected_event).text.toString())
        main.findViewById<View>(R.id.inc_btn_subscribe_navigation).performClick()
        // The subscribe button opens a web page, and the test checks the last URL it loaded.
        val page = follow()
        assertEquals("https://inscricao.exemplo/e1", shadowOf(page.findViewById<WebView>(R.id.wv_generic)).lastLoadedUrl)
        // opening the drawer again reloads the menu without doubling it
        main.findViewById<DrawerLayout>(R.id.dl_timeline_root_view).openDrawer(GravityCompat.START, false)
        // This gives the reload started by opening the drawer time to finish before the count is
        // read.
        idleFor(500)
        assertEquals(16, menu(main).itemCount)
        val sections = mapOf(HAMB_SCHEDULE to "ScheduleFragment", HAMB_SPEAKERS to "SpeakersFragment",
            HAMB_SPONSORS to "SponsorFragment", HAMB_PARTICIPANTS to "ParticipantsFragment", HAMB_PAPERS to "PaperFragment",
            HAMB_CONTENT to "ContentFragment", HAMB_ACCREDITATION to "AccreditationFragment", HAMB_TIMELINE to "TimelineFragment")
        // Every section is opened in turn on the same activity, and each time the main container
        // must hold the named fragment.
        for ((id, name) in sections) {
            openDrawerEntry(main, id)
            assertEquals(name, screen(main))
        }
        // These four entries all open GeneralInfoFragment. They are told apart only by the
        // generalInfoType argument.
        val pages = mapOf(HAMB_GENERAL_INFO to GENERAL_INFO_DEFAULT, HAMB_FAQ to GENERAL_INFO_FAQ,
            HAMB_EVENT_MAP to GENERAL_INFO_MAP, HAMB_REGULATION to GENERAL_INFO_REGULATION)
        for ((id, type) in pages) {
            openDrawerEntry(main, id)
            assertEquals("GeneralInfoFragment", screen(main))
            assertEquals(type, content(main).arguments!!.getString("generalInfoType"))
        }
        // After the loops, the activity's title is expected to be one of the menu's labels.
        assertEquals("Item 10", main.title)
        openDrawerEntry(main, HAMB_SUPPORT)
        val chat = nextStarted()
        assertEquals("ChatActivity", screen(chat))
        // The support entry starts a chat with the support user's id as its extra.
        assertEquals(supportUserId, chat!!.getStringExtra("userIdChat"))
        openDrawerEntry(main, HAMB_ALTER_EVENT)
        assertEquals("EventListActivity", screen(nextStarted()))
    }

    @Test
    fun logOutFromTheDrawer() {
        startBackend(appData())
        val main = openMain()
        openDrawerEntry(main, HAMB_LOGOUT)
        // Logging out empties both the user token and the selected event.
        assertEquals("", app.getUserToken())
        assertEquals("", app.getSelectedEventId())
        assertTrue(follow() is SplashScreenActivity)
        // The splash screen starts first, and it goes on to the social login because no token is
        // left.
        assertEquals("SocialLoginActivity", follow().javaClass.simpleName)
    }

    @Test
    fun theEntityEntryLeavesTheEventOnlyForAnEntity() {
        startBackend(appData())
        openDrawerEntry(openMain(), HAMB_ENTITY)
        // For an event without an entity, the entry only shows a toast. The event stays selected
        // and no screen starts.
        assertEquals(app.getString(R.string.hamb_no_entity), lastToast())
        assertEquals("e1", app.getSelectedEventId())
        assertEquals(null, nextStarted())
        // an entity's event: back to the entity's own main screen
        backend.stop()
        startBackend(appData(typeId = 2))
        loggedIn("u1", "e1")
        launch(SplashScreenActivity::class.java)
        val main = follow() as MainActivity
        openDrawerEntry(main, HAMB_ENTITY)
        // Leaving an entity's event clears the selected event and opens another main screen.
        assertEquals("", app.getSelectedEventId())
        val entity = follow() as MainActivity
        // The entity's main screen has no floating quick menu button.
        assertEquals(View.GONE, entity.findViewById<View>(R.id.fab_fast_menu).visibility)
    }

    @Test
    fun theQuickMenuOpensEachEntry() {
        startBackend(appData())
        val main = openMain()
        fun entry(id: Int) {
            main.findViewById<View>(R.id.fab_fast_menu).performClick()
            idleFor(100)
            main.findViewById<View>(id).performClick()
            idleFor(100)
            // Each entry must close the quick menu fragment once it has been tapped.
            assertEquals(null, main.supportFragmentManager.findFragmentByTag("frag_floating_button_menu_view"))
        }
        entry(R.id.ll_hit_box_my_support)
        assertEquals(supportUserId, nextStarted()!!.getStringExtra("userIdChat"))
        entry(R.id.ll_hit_box_my_schedule)
        assertEquals("ScheduleFragment", screen(main))
        // The schedule opened from the quick menu gets the openOnSchedule argument set to true.
        assertTrue(content(main).arguments!!.getBoolean("openOnSchedule"))
        entry(R.id.ll_hit_box_my_library)
        assertTrue(content(main).arguments!!.getBoolean("openMyContent"))
        entry(R.id.ll_hit_box_my_interactive_voting)
        val voting = nextStarted()
        assertEquals("InteractiveVotingListActivity", screen(voting))
        // The voting list is started with the selected event's id.
        assertEquals("e1", voting!!.getStringExtra("eventId"))
        entry(R.id.ll_hit_box_my_event_rating)
        assertEquals("EventRatingActivity", screen(nextStarted()))
        entry(R.id.ll_hit_box_ask_to_speaker)
        assertEquals("TalkQuestionListActivity", screen(nextStarted()))
        entry(R.id.fab_close_modal)
        // Closing the quick menu leaves its button visible again.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.fab_fast_menu).visibility)
    }

    @Test
    fun aPushShowsANotificationThatOpensTheApp() {
        startBackend(appData())
        loggedIn("u1", "e1")
        // The intent is shaped like a Firebase messaging event, and the notification body is
        // passed as an extra.
        val push = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("gcm.notification.body", "A palestra começa")
        Robolectric.buildService(PushHandler::class.java, push).create().startCommand(0, 1)
        val manager = app.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("A palestra começa", shadowOf(notification).contentText)
        // The notification must name a channel that exists on the NotificationManager.
        assertNotNull(manager.getNotificationChannel(notification.channelId))
        notification.contentIntent.send()
        // The notification opens the splash screen, which goes on to the event list.
        assertTrue(follow() is SplashScreenActivity)
        assertEquals("EventListActivity", follow().javaClass.simpleName)
    }
}
