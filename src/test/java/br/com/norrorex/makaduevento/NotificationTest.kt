package br.com.norrorex.makaduevento

import android.graphics.drawable.LayerDrawable
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import backend.string
import br.com.norrorex.makaduevento.ui.custom.components.toolbarCounter.CountDrawable
import br.com.norrorex.makaduevento.ui.screen.commentList.CommentActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.notification.NotificationFragment
import br.com.norrorex.makaduevento.ui.screen.talkDetail.TalkDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.fakes.RoboMenuItem

/** The notifications of the end drawer: pages, opening the post or talk, marking them seen, the badge. */
class NotificationTest : SocialTestBase() {

    private fun notification(n: Int, type: Int, seen: Boolean = false, user: String = "u1", event: String = "e1") =
        """{"id":"n$n","eventId":"$event","userId":"$user","notificationType":$type,"userIdAction":"u2","actionOriginName":"Bruno Lima",
        "dateCreated":"2026-11-01T10:%02d:00","seen":$seen,"postId":${if (type == 3) "null" else "\"p1\""},"talkId":${if (type == 3) "\"t1\"" else "null"}}""".format(n)

    /** The count the toolbar's badge shows. */
    private fun badge(main: MainActivity): String {
        val layers = fragment(main).notificationCounter as LayerDrawable
        val count = layers.findDrawableByLayerId(R.id.ic_notifications_group_count) as? CountDrawable ?: return ""
        return CountDrawable::class.java.getDeclaredField("count").apply { isAccessible = true }.get(count) as String
    }

    @Test
    fun notificationsArePagedOpenedAndSeen() {
        // 17 of the user in e1 (the newest a comment, then a talk starting, 2 already seen), one of another user, one of e2
        val mine = (1..15).map { notification(it, 4, seen = it <= 2) } + notification(16, 3) + notification(17, 1)
        social(""""talks":[${talk("t1", "Abertura")}],"posts":[${post("p1", "Bom dia")}],
            "notifications":[${(mine + notification(18, 4, user = "u2") + notification(19, 4, event = "e2")).joinToString(",")}]""")
        val main = openMain()
        main.onOptionsItemSelected(RoboMenuItem(R.id.ic_timeline_notifications_group))
        // the drawer slides in as frames are drawn, which a test has none of: it ends open
        main.findViewById<DrawerLayout>(R.id.dl_timeline_root_view).openDrawer(GravityCompat.END, false)
        val list = main.findViewById<RecyclerView>(R.id.rv_event_notifications)
        waitUntil { list.adapter!!.itemCount == 15 }
        row(list, 14)
        waitUntil { list.adapter!!.itemCount == 17 }
        // the count of those not yet seen (the answer of the first page may come before the toolbar has its badge)
        waitUntil { badge(main) == "15" }
        assertTrue(row(list, 0).findViewById<TextView>(R.id.tv_notification_body).text.toString().startsWith("Bruno Lima"))

        row(list, 0).performClick()
        val comment = nextStarted()!!
        assertEquals(CommentActivity::class.java.name, comment.component!!.className)
        assertEquals(listOf("p1", "e1"), listOf(comment.getStringExtra("postId"), comment.getStringExtra("discussionId")))
        row(list, 1).performClick()
        val talk = nextStarted()!!
        assertEquals(TalkDetailActivity::class.java.name, talk.component!!.className)
        assertEquals("t1", talk.getStringExtra("talkId"))

        // closing the drawer marks them seen and empties the badge
        main.findViewById<DrawerLayout>(R.id.dl_timeline_root_view).closeDrawer(GravityCompat.END, false)
        waitUntil { backend.store.all("notifications").count { it.get("seen").asBoolean } == 17 }
        assertEquals("0", badge(main))
        assertTrue(backend.store.all("notifications").filter { !it.get("seen").asBoolean }.all { it.string("userId") == "u2" || it.string("eventId") == "e2" })
    }

    @Test
    fun aNewListTakesThePlaceOfTheShownOne() {
        social(""""notifications":[${(1..15).joinToString(",") { notification(it, 4) }}]""")
        val main = openMain()
        main.findViewById<DrawerLayout>(R.id.dl_timeline_root_view).openDrawer(GravityCompat.END, false)
        val list = main.findViewById<RecyclerView>(R.id.rv_event_notifications)
        row(list, 14)
        val notifications = main.supportFragmentManager.findFragmentByTag("frag_notification_view") as NotificationFragment
        // no screen replaces the list yet: the fragment's own method does, as a refresh would
        notifications.setNotificationsContent(notifications.adapter.notifications.take(2))
        idleFor(1000)
        assertEquals(2, list.childCount)
    }
}
