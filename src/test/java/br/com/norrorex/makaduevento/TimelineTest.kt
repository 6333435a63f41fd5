/*
 * Drives the main screen's timeline and carousel against a test backend that each test seeds with
 * social(...) or startBackend(appData(...)) and later changes through backend.store or
 * backend.updateCarousel. The timeline tests check paging, pull to refresh, the cached copy shown
 * when the backend is down, and the next-talks row. The carousel test maps each item type to the
 * screen and extra it opens and watches the SignalR carousel hub reload the list. ClientSignalR
 * and BaseSignalRService are also driven on their own to check the hub connection's lifecycle and
 * event subscription, and a last test covers an institution-type white label.
 */
package br.com.norrorex.makaduevento

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import br.com.norrorex.makaduevento.base.BaseSignalRService
import br.com.norrorex.makaduevento.services.background.ClientSignalR
import br.com.norrorex.makaduevento.ui.custom.components.imageViewer.ImageViewFragment
import br.com.norrorex.makaduevento.ui.screen.interactiveList.InteractiveVotingListActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mediaViewer.MediaViewerActivity
import br.com.norrorex.makaduevento.ui.screen.speakerDetail.SpeakerDetailActivity
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivity
import br.com.norrorex.makaduevento.ui.screen.sponsorDetail.SponsorDetailActivity
import br.com.norrorex.makaduevento.ui.screen.talkDetail.TalkDetailActivity
import br.com.norrorex.makaduevento.ui.screen.webView.WebViewActivity
import com.google.gson.JsonParser
import microsoft.aspnet.signalr.client.ConnectionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The timeline of an event: posts, pages, refresh, the cached copy, next talks and the carousel. */
class TimelineTest : SocialTestBase() {

    /**
     * Builds one carousel item; more is appended raw after exclude, so it must begin with a comma,
     * and owner becomes eventId, which the institution test sets to inst1.
     */
    private fun carouselItem(id: String, type: Int, more: String = "", owner: String = "e1") =
        """{"id":"$id","eventId":"$owner","type":$type,"thumbnail":"","exclude":false$more}"""

    private fun carousel(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rv_carousel)

    @Test
    fun timelinePagesRefreshesAndIsCached() {
        // the next-talks row comes first: pages still ask for the posts not yet loaded
        social(""""talks":[${talk("t1", "Abertura")}],
            "posts":[${(1..12).joinToString(",") { post("p$it", "Post $it", day = it) }},
            ${post("x1", "Outro evento", feed = "\"eventId\":\"e2\"")}]""")
        val main = openMain()
        // Eleven rows are the next-talks row plus the first page of ten posts, 12 down to 3; the
        // post of event e2 never shows in any count of this test.
        waitUntil { adapter(main).itemCount == 11 }
        assertEquals((12 downTo 3).map { "Post $it" }, texts(main))

        // the list is told of the next page's rows where they are: after the 11 shown
        val inserted = mutableListOf<Pair<Int, Int>>()
        adapter(main).registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart to itemCount }
        })
        // Binding row 10, the last one shown, asks for the next page, which adds posts 2 and 1 as
        // one insertion of 2 rows at position 11.
        row(rows(main), 10)
        waitUntil { adapter(main).itemCount == 13 }
        assertEquals((12 downTo 1).map { "Post $it" }, texts(main))
        assertEquals(listOf(11 to 2), inserted)

        // a new post shows after pulling to refresh; scrolling then loads each older post once
        backend.store.upsert("posts", JsonParser.parseString(post("p13", "Post 13", day = 13)).asJsonObject)
        row(rows(main), 0)
        // onRefresh is called directly, as the swipe would call it; once the new post shows, the
        // spinner must be off.
        fragment(main).onRefresh()
        waitUntil { texts(main).firstOrNull() == "Post 13" }
        assertFalse(main.findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_timeline).isRefreshing)
        // After the refresh the first page is posts 13 down to 4; paging adds posts 3 to 1, giving
        // 14 rows, and idleFor(500) leaves time for any duplicate page to land before the order is
        // checked.
        row(rows(main), 10)
        waitUntil { adapter(main).itemCount == 14 }
        idleFor(500)
        assertEquals((13 downTo 1).map { "Post $it" }, texts(main))

        // the next start shows the cached copy while the backend can't be reached
        controllerOf(main).pause().stop().destroy()
        backendDown()
        val next = launch(MainActivity::class.java, main.intent)
        // With the backend down no next-talks row comes first: the 13 rows are the cached posts,
        // so position 0 is Post 13.
        waitUntil { adapter(next).itemCount == 13 }
        assertEquals("Post 13", row(rows(next), 0).findViewById<TextView>(R.id.tv_post_body).text.toString())
    }

    @Test
    fun nextTalksAreFavouritedAndOpened() {
        social(""""talks":[${talk("t1", "Abertura")},${talk("t2", "Arritmias")}],"posts":[${post("p1", "Bom dia")}]""")
        val main = openMain()
        val talks = row(rows(main), 0).findViewById<RecyclerView>(R.id.rv_next_talk)
        val first = row(talks, 0)
        assertEquals("Abertura", first.findViewById<TextView>(R.id.tv_row_next_talks_name).text.toString())
        first.findViewById<android.view.View>(R.id.iv_row_next_talks_like).performClick()
        // The like is checked in the backend's stored talk, whose favoritedBy must hold exactly
        // one entry.
        waitUntil { stored("talks", "t1").getAsJsonArray("favoritedBy").size() == 1 }

        row(talks, 1).findViewById<android.view.View>(R.id.cl_next_talks_item).performClick()
        // Tapping the second next talk starts TalkDetailActivity with its id under talkId.
        val opened = nextStarted()!!
        assertEquals(TalkDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("t2", opened.getStringExtra("talkId"))
    }

    @Test
    fun carouselItemsOpenTheirScreensAndFollowTheHub() {
        val image = """{"id":"m1","description":"Mapa","url":"http://exemplo/mapa.png","mediaType":{"id":"a0e5ea72-57f5-4441-8a6c-6c6580b0f041",
            "name":"Imagem"},"videoLength":"","featured":false,"order":0,"thumbnailUrl":"","favorited":false,"speaker":{"id":"","name":""},"children":[]}"""
        // Seven items: types 1 to 6 in the order of expected below, then c7, a second type 5 item
        // with no externalLink.
        social(""""carousels":[${carouselItem("c1", 1, ""","medias":[$image]""")},${carouselItem("c2", 2, ""","talk":{"id":"t1"}""")},
            ${carouselItem("c3", 3)},${carouselItem("c4", 4, ""","speaker":{"id":"s1"}""")},
            ${carouselItem("c5", 5, ""","externalLink":"https://exemplo.com.br"""")},${carouselItem("c6", 6)},${carouselItem("c7", 5)}]""")
        // the system's part: binding the carousel service gives its binder
        val service = Robolectric.buildService(ClientSignalR::class.java).create().get()
        // Robolectric hands this binder to any bindService aimed at ClientSignalR, so the screen
        // binds the service created here.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ClientSignalR::class.java), service.onBind(Intent()))
        val main = openMain()
        val list = carousel(main)
        waitUntil { list.adapter!!.itemCount == 7 }
        // Each type opens one screen with one string extra: type 1 the media's id, 2 the talk's
        // id, 3 the item's own id, 4 the speaker's id, 5 the link, and 6 the item's own id as
        // sponsorId.
        val expected = listOf(MediaViewerActivity::class.java to ("contentId" to "m1"), TalkDetailActivity::class.java to ("talkId" to "t1"),
            InteractiveVotingListActivity::class.java to ("carouselId" to "c3"), SpeakerDetailActivity::class.java to ("speakerId" to "s1"),
            WebViewActivity::class.java to ("webViewUrl" to "https://exemplo.com.br"), SponsorDetailActivity::class.java to ("sponsorId" to "c6"))
        val opened = expected.mapIndexed { i, (screen, extra) ->
            row(list, i).performClick()
            nextStarted()!!.also {
                assertEquals(screen.name, it.component!!.className)
                assertEquals(extra.second, it.getStringExtra(extra.first))
            }
        }
        // the image item opens in the image viewer from the content it stored
        assertTrue(launch(MediaViewerActivity::class.java, opened[0]).supportFragmentManager.fragments.any { it is ImageViewFragment })
        // a link item without a link stays with a message
        row(list, 6).performClick()
        // c7, at position 6, is the link item without a link; a short idle lets its message
        // appear.
        idleFor(100)
        assertTrue(shown(main).contains(app.getString(R.string.str_message_warning_item_has_no_content)))

        // a change of the event's carousel on the hub reloads it
        waitUntil {
            // The update is sent again on each poll, since the screen may not yet have joined the
            // event on the hub when one goes out; the loop ends once the list holds only c8.
            backend.updateCarousel("e1", "[${carouselItem("c8", 2, ""","talk":{"id":"t2"}""")}]")
            idleFor(200)
            list.adapter!!.itemCount == 1
        }
        row(list, 0).performClick()
        assertEquals("t2", nextStarted()!!.getStringExtra("talkId"))
    }

    @Test
    fun theCarouselServiceTakesARestartAndKeepsOneConnection() {
        startBackend(appData())
        val controller = Robolectric.buildService(ClientSignalR::class.java).create()
        val service = controller.get()
        // the system restarts the sticky service with no intent, then the timeline binds it
        (service as Service).onStartCommand(null, 0, 1)
        waitUntil { service.mHubConnection?.state == ConnectionState.Connected }
        val first = service.mHubConnection!!
        service.onBind(Intent())
        // Gives a bind-time connection, if one were opened, time to start before the service is
        // destroyed.
        Thread.sleep(500)
        controller.destroy()
        assertEquals(ConnectionState.Disconnected, first.state)
    }

    @Test
    fun aSignalRServiceConnectsToAnEventOfItsHub() {
        startBackend(appData())
        // An empty subclass is enough, since connectToEvent subscribes the handler to
        // onNotifyEventCarousel on carouselHub.
        val service = object : BaseSignalRService() {}
        val received = LinkedBlockingQueue<String>()
        service.connectToEvent("carouselHub", "onNotifyEventCarousel") { received.offer(it[0].toString()) }
        // get() waits for the join to finish, so the update below is not sent before this client
        // is in event e1.
        service.mHubProxy!!.invoke("joinEventCarousel", "e1").get()
        backend.updateCarousel("e1", "[]")
        // The handler takes the items array as its first argument, so an empty carousel arrives as
        // []; poll waits up to 5 seconds.
        assertEquals("[]", received.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun anInstitutionWithoutEventShowsItsOwnTimelineAndCarousel() {
        // typeId 2 sends the logged user to MainActivity; p1 and the carousel item belong to
        // inst1, while p2 belongs to the default event.
        startBackend(appData(""""posts":[${post("p1", "Da instituição", feed = "\"institutionId\":\"inst1\"")},${post("p2", "Do evento")}],
            "carousels":[${carouselItem("c1", 5, ""","externalLink":"https://exemplo.com.br"""", "inst1")}]""", typeId = 2))
        loggedIn("u1")
        launch(SplashScreenActivity::class.java)
        val main = follow() as MainActivity
        waitUntil { texts(main).isNotEmpty() && carousel(main).adapter!!.itemCount == 1 }
        // Only the institution's post shows, not the event's.
        assertEquals(listOf("Da instituição"), texts(main))
    }
}
