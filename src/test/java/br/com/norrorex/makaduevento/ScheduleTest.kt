/*
 * Runs the schedule area end to end under Robolectric against a local backend store. Each test
 * first seeds the store with JSON, then opens the schedule through the drawer. It walks from a
 * category tab to a day tab to a talk row, and then to the talk's detail or the search screen.
 * Results are checked both on screen and in the documents the app wrote back to the store. The
 * helpers at the end of the class find tabs, rows and fragments by their ids and wait for
 * asynchronous loads, and ScheduleAreaTest adds keyboard star input, snackbar lookup and view
 * search.
 */
package br.com.norrorex.makaduevento

import android.app.Activity
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import backend.DataStore
import backend.string
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.ScheduleFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory.ScheduleSubCategoryPagerAdapter
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.search.ScheduleSearchActivity
import br.com.norrorex.makaduevento.ui.screen.talkDetail.TalkDetailActivity
import br.com.norrorex.makaduevento.utils.HAMB_SCHEDULE
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The schedule, a talk's detail (favourite, rating, questions, content library) and the search. */
class ScheduleTest : ScheduleAreaTest() {

    /**
     * selectedSubPages is read through the fragment class, not an instance, so a day tab chosen in
     * one test would otherwise still be selected in the next.
     */
    @Before
    fun noSavedDay() = ScheduleFragment.selectedSubPages.clear()

    @Test
    fun browseTabsPerCategoryAndDayAndPullToRefresh() {
        startBackend(scheduleData())
        // Four tabs means the two fixed tabs (General and Favourites) plus one per category in the
        // seeded talks.
        val schedule = openSchedule(4)
        assertEquals(listOf(app.getString(R.string.str_general_tab), app.getString(R.string.str_favorites_tab),
            "Cardiologia", "Pediatria"), tabTitles(schedule))
        // Both talks on the first day show here, ordered by start time: t1 at nine comes before t3
        // at ten.
        assertEquals(listOf("Hipertensão", "Febre"), titles(rows(schedule, 0)))
        // The seeded talks fall on two distinct days, so the General tab gets two day tabs.
        assertEquals(2, days(schedule, 0))
        // Tab 2 is the first category. Its second day tab holds only t2, the talk on the second
        // day.
        assertEquals(listOf("Arritmias"), titles(rows(schedule, 2, day = 1)))
        assertEquals(listOf("Febre"), titles(rows(schedule, 3)))

        // This writes straight to the backend store, so the app only sees the new talk after the
        // pull below.
        store("talks", talk("t9", "Cefaleia", "Neurologia", "2026-12-20T10:00:00", "2026-12-20T11:00:00"))
        pull(schedule)
        // The pull reloads asynchronously, so the test waits for the fifth tab to appear before
        // reading titles.
        waitUntil { tabTitles(schedule).size == 5 }
        // The new category lands between the existing two rather than at the end, so the tabs
        // follow the category names and not the order the talks were stored.
        assertEquals(listOf("Cardiologia", "Neurologia", "Pediatria"), tabTitles(schedule).drop(2))
        // t9 falls on a third distinct day, which adds a day tab to General.
        assertEquals(3, days(schedule, 0))
    }

    @Test
    fun scheduleShowsAgainInANewView() {
        startBackend(scheduleData())
        val schedule = openSchedule(4)
        // the system takes the view down and makes it again (as on return from the back stack)
        schedule.fragmentManager!!.beginTransaction().detach(schedule).commitNow()
        schedule.fragmentManager!!.beginTransaction().attach(schedule).commitNow()
        // The new view fills its tabs asynchronously, so reading them right after the attach could
        // see none.
        waitUntil { tabTitles(schedule).size == 4 }
        assertEquals(listOf("Cardiologia", "Pediatria"), tabTitles(schedule).drop(2))
    }

    @Test
    fun favouriteFromRowsAndFromTheDetail() {
        startBackend(scheduleData())
        val schedule = openSchedule(4)
        // Row 0 of General's first day is t1. The user is expected to be stored in the talk's
        // favoritedBy list as u1.
        row(rows(schedule, 0), 0).tap(R.id.iv_row_talk_list_like)
        waitUntil { favouritedBy("t1") == listOf("u1") }

        // Tab 1 is Favourites and lists only the talks the user has favourited.
        val favourites = rows(schedule, 1)
        assertEquals(listOf("Hipertensão"), titles(favourites))
        row(favourites, 0).tap(R.id.iv_row_talk_list_like)
        waitUntil { favouritedBy("t1").isEmpty() }
        // The list kept from before shows the talk leaving Favourites as soon as it is
        // unfavourited, without reopening the tab.
        assertEquals(0, favourites.adapter!!.itemCount)

        // the detail shows the talk's state from the first load on, and its heart toggles it
        store("talks", talk("t3", "Febre", "Pediatria", "2026-12-18T10:00:00", "2026-12-18T11:00:00", ""","favoritedBy":["u1"]"""))
        // Row 1 of General's first day is t3, which starts after t1. Its favoritedBy was set only
        // in the backend, never through the app.
        val detail = openTalk(schedule, 0, 1)
        // heart() compares the resource id the ImageView's drawable was created from, so red and
        // gray hearts can be told apart.
        assertEquals(R.drawable.ic_heart_red, heart(detail.findViewById(R.id.iv_talk_favorited)))
        detail.tap(R.id.iv_talk_favorited)
        waitUntil { favouritedBy("t3").isEmpty() }
        assertEquals(R.drawable.ic_heart_gray, heart(detail.findViewById(R.id.iv_talk_favorited)))
    }

    @Test
    fun scheduleOfAnotherEventLeavesTheCachedTalksOfThisEvent() {
        startBackend(scheduleData())
        openSchedule(4)
        // t8 belongs to event e2 and exists only in the backend, not in the app's cache.
        store("talks", talk("t8", "Asma", "Pediatria", "2026-12-19T09:00:00", "2026-12-19T10:00:00", event = "e2"))
        menuEntry(HAMB_SCHEDULE, "e2")
        // Reads the app's local cache of talks for one event and returns their ids as a set.
        fun cached(event: String) = Realm.getDefaultInstance().where(ScheduleTalkLocal::class.java).equalTo("eventId", event).findAll().map { it.id }.toSet()
        openDrawerEntry(openMain(eventId = "e2"), HAMB_SCHEDULE)
        // Opening e2's schedule caches e2's talk, and the next assertion checks that e1's cached
        // talks are left alone.
        waitUntil { cached("e2") == setOf("t8") }
        assertEquals(setOf("t1", "t2", "t3"), cached("e1"))
    }

    @Test
    fun searchTalksIgnoringCaseAndAccentsAndOpenOne() {
        startBackend(scheduleData())
        val main = openSchedule(4).activity!!
        // This triggers the toolbar's search action the way a tap on the menu item does, and the
        // app then starts the search activity.
        main.findViewById<Toolbar>(R.id.t_timeline).menu.performIdentifierAction(R.id.action_search, 0)
        val search = follow() as ScheduleSearchActivity
        // Each idle gives the search list time to bind after the screen opens or the query
        // changes.
        idleFor(100)
        val list = search.findViewById<RecyclerView>(R.id.rv_schedule_search_category)
        // The search bar's text field is the first EditText found in the bar's view tree.
        val query = find(search.findViewById(R.id.searchbar)) { it is EditText } as EditText
        // An upper-case query without the accent still matches the accented title, which shows
        // that case and accents are ignored.
        query.setText("HIPERTENSAO")
        idleFor(100)
        assertEquals(listOf("Hipertensão"), titles(list))
        query.setText("carlos") // a speaker's name
        idleFor(100)
        // All three talks match, because the talk() builder gives every talk the speaker s1.
        assertEquals(3, list.adapter!!.itemCount)
        query.setText("sala t3") // a room
        idleFor(100)
        // talk() names each room after its talk id, so this query matches t3 alone.
        assertEquals(listOf("Febre"), titles(list))
        row(list, 0).tap(R.id.ll_talk_content)
        // Tapping a result starts the detail with the talk's id as the talkId extra.
        assertEquals("t3", nextStarted()!!.getStringExtra("talkId"))
    }

    @Test
    fun talkDetailShowsInformationSpeakersContentAndFeaturedSlides() {
        startBackend(scheduleData())
        // Opens t1, the first row of General's first day.
        val detail = openTalk(openSchedule(4), 0, 0)
        assertEquals(listOf("Hipertensão", "Sala t1", "Sobre Hipertensão"), listOf(R.id.tv_paper_title_talk_detail,
            R.id.tv_unique_id_paper_detail, R.id.tv_description_talk_detail).map { detail.window.decorView.text(it) })
        val speakers = detail.findViewById<RecyclerView>(R.id.rv_speakers_talk)
        assertEquals("Carlos", row(speakers, 0).text(R.id.tv_persona_name_row_persona_item))
        // t1 lists two contents, the slides and the video, so the content list has two rows.
        assertEquals(2, detail.findViewById<RecyclerView>(R.id.rv_content_talk_detail).adapter!!.itemCount)
        // c1 is marked featured, so the featured container is shown and holds the slide viewer
        // fragment.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.fl_featured_content_container).visibility)
        assertTrue(detail.supportFragmentManager.findFragmentByTag("frag_slide_view_component") != null)
        // the featured slide takes room on the screen
        assertTrue(row(detail.findViewById(R.id.rv_slide_viewer), 0).height > 0)
        assertTrue(detail.supportFragmentManager.findFragmentByTag("frag_discussion_forum_component") != null)

        // a speaker opens their detail
        row(speakers, 0).tap(R.id.ll_row_persona_item)
        // Tapping a speaker row starts that speaker's detail with the speakerId extra.
        assertEquals("s1", nextStarted()!!.getStringExtra("speakerId"))
    }

    @Test
    fun rateATalkWithStarsQuestionsAndComment() {
        startBackend(scheduleData())
        val detail = openTalk(openSchedule(4), 0, 0)
        // Four keyboard steps from zero give four stars. The general rating is sent to the backend
        // at once, without pressing submit.
        stars(detail.findViewById(R.id.rb_general_rating_talk_detail), 4)
        // Ratings are stored under the key user id, slash, talk id, so this reads u1's rating of
        // t1.
        waitUntil { rating("t1")?.get("rating")?.asInt == 4 }
        // The per-question section appears only after a general rating has been given.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.ll_complex_rating_talk_detail).visibility)

        // a question left without stars: the server refuses the answers
        val questions = detail.findViewById<RecyclerView>(R.id.rv_rating_questions_talk_detail)
        // Only the first of the two questions gets stars here, so the second stays at zero.
        stars(row(questions, 0).findViewById(R.id.rb_row_rating_question_item), 5)
        // the answers shown again in another order (rows rebound) keep their own stars
        val answers = detail.questionAdapterTalkDetail.items.toList()
        // Showing the items reversed and then back rebinds every row. Each idle lets that
        // rebinding finish before the check.
        detail.setRatingQuestions(answers.reversed()).also { idleFor(100) }
        detail.setRatingQuestions(answers).also { idleFor(100) }
        // q1 keeps its 5 and q2 keeps its 0 after the rebinds.
        assertEquals(listOf(5, 0), answers.map { it.rating })
        detail.tap(R.id.inc_submit_button)
        // The submit is refused while q2 still has zero stars, and the error snackbar shows.
        waitSnack(detail, R.string.str_message_error_rating_not_sent)

        stars(row(questions, 1).findViewById(R.id.rb_row_rating_question_item), 2)
        detail.findViewById<EditText>(R.id.et_rating_comment_talk_detail).setText("Ótima aula")
        detail.tap(R.id.inc_submit_button)
        waitSnack(detail, R.string.str_message_rating_sent)
        val stored = rating("t1")!!
        assertEquals("Ótima aula", stored.get("comment").asString)
        // The answers are stored as a map from question id to stars, and these are q1's 5 and q2's
        // 2.
        assertEquals("""{"q1":5,"q2":2}""", stored.get("answers").toString())
    }

    @Test
    fun askAQuestionOnATalk() {
        startBackend(scheduleData())
        val detail = openTalk(openSchedule(4), 0, 0)
        val field = detail.findViewById<EditText>(R.id.et_post_to_forum)
        // Posting with an empty field only shows the required-field snackbar.
        detail.tap(R.id.iv_post_question_talk_detail)
        waitSnack(detail, R.string.str_message_required_field)

        field.setText("Qual a dose inicial?")
        detail.currentFocus?.clearFocus()
        detail.tap(R.id.iv_post_question_talk_detail)
        waitSnack(detail, R.string.str_message_info_question_sent)
        // The question is stored as a post tied to the talk's id.
        assertEquals(listOf("Qual a dose inicial?"), backend.store.filter("posts") { it.string("talkId") == "t1" }.map { it.string("text") })
        // The field is emptied once the question has been sent.
        assertEquals("", field.text.toString())
    }

    @Test
    fun addAndRemoveTheTalksContentInTheLibrary() {
        startBackend(scheduleData())
        val detail = openTalk(openSchedule(4), 0, 0)
        // This is the heart on the featured slide, which is content c1.
        val featured = detail.findViewById<ImageView>(R.id.cus_iv_like)
        featured.performClick()
        // library() lists the media ids the user u1 has saved.
        waitUntil { library() == listOf("c1") }
        assertEquals(R.drawable.ic_heart_red, heart(featured))
        featured.performClick()
        waitUntil { library().isEmpty() }

        // a row's heart adds its media (the video row comes after the slides)
        val contents = detail.findViewById<RecyclerView>(R.id.rv_content_talk_detail)
        row(contents, 1).tap(R.id.iv_toggle_like)
        // The video's heart adds c2 on its own, without c1.
        waitUntil { library() == listOf("c2") }
    }

    @Test
    fun emptyScheduleAndBackendDown() {
        // appData() without talks leaves the event with no categories, so only the two fixed tabs
        // show.
        startBackend(appData())
        val schedule = openSchedule(2)
        val pull = pull(schedule)
        // Waiting for the spinner to stop shows the refresh on empty data completed.
        waitUntil { !pull.isRefreshing }
        assertEquals(2, tabTitles(schedule).size)

        backendDown()
        pull(schedule)
        // With the backend down, a pull shows the connection error snackbar.
        waitSnack(schedule.activity!!, R.string.str_message_connection_error_default)
        // A failed refresh keeps the tabs that were already shown.
        assertEquals(2, tabTitles(schedule).size)
    }

    // ---- data and screens ----

    private fun talk(id: String, title: String, category: String, start: String, end: String, more: String = "", event: String = "e1") =
        """{"id":"$id","eventId":"$event","title":"$title","description":"Sobre $title","room":"Sala $id","category":"$category",
        "featuredColor":"","startDate":"$start","endDate":"$end","speakerIds":["s1"]$more}"""

    /**
     * Seeds three talks: t1 and t2 in one category on two days, and t3 in another category on the
     * first day. Only t1 links contents, one featured slide deck and one video. There is one
     * speaker, whom talk() adds to every talk, and two rating questions in order.
     */
    private fun scheduleData() = appData(""""talks":[
        ${talk("t1", "Hipertensão", "Cardiologia", "2026-12-18T09:00:00", "2026-12-18T10:00:00", ""","contentIds":["c1","c2"]""")},
        ${talk("t2", "Arritmias", "Cardiologia", "2026-12-19T09:00:00", "2026-12-19T10:00:00")},
        ${talk("t3", "Febre", "Pediatria", "2026-12-18T10:00:00", "2026-12-18T11:00:00")}],
        "speakers":[{"id":"s1","name":"Carlos","surname":"Lima","email":"carlos@exemplo.com.br"}],
        "contents":[{"id":"c1","ownerId":"e1","description":"Slides","featured":true,"order":1,"url":"https://x/c1.pdf",
          "mediaType":{"id":"a8b1cd34-0df7-42f1-a674-0d68fb6b45ae","name":"Slides"},"speaker":{"id":"s1","name":"Carlos"},"children":[]},
          {"id":"c2","ownerId":"e1","description":"Vídeo","featured":false,"order":2,"url":"https://x/c2.mp4","videoLength":"10:00",
          "mediaType":{"id":"1cdad4f6-c170-4a4e-9674-f8c3382bddef","name":"Vídeo"},"speaker":{"id":"s1","name":"Carlos"},"children":[]}],
        "talkQuestions":[{"id":"q1","eventId":"e1","questionDescription":"Didática","order":1},
          {"id":"q2","eventId":"e1","questionDescription":"Conteúdo","order":2}]""")

    /**
     * Like the other store helpers here, this holds the store's monitor while it reads or writes
     * backend.store.
     */
    private fun store(collection: String, json: String) =
        synchronized(backend.store) { backend.store.upsert(collection, JsonParser.parseString(json).asJsonObject) }

    private fun favouritedBy(talkId: String) = synchronized(backend.store) {
        // A talk stored without a favoritedBy array counts as favourited by nobody. The !! fails
        // if the talk itself is missing.
        backend.store.find("talks", talkId)!!.getAsJsonArray("favoritedBy")?.map { it.asString } ?: emptyList()
    }

    /**
     * Returns null until the user has rated the talk.
     */
    private fun rating(talkId: String): JsonObject? = synchronized(backend.store) { backend.store.find("talkRatings", "u1/$talkId") }

    private fun library() = synchronized(backend.store) { backend.store.filter("userContents") { it.string("userId") == "u1" }.map { it.string("mediaId") } }

    private fun openSchedule(tabs: Int): ScheduleFragment {
        val main = openMain()
        openDrawerEntry(main, HAMB_SCHEDULE)
        val schedule = main.supportFragmentManager.findFragmentByTag("frag_schedule_view") as ScheduleFragment
        // The exact tab count is awaited, because the tabs are filled in after the view exists.
        waitUntil { schedule.view != null && tabTitles(schedule).size == tabs }
        return schedule
    }

    /** Pulls the schedule down as a user does: the spinner shows and the listener is told. */
    private fun pull(schedule: ScheduleFragment): SwipeRefreshLayout {
        val pull = schedule.view!!.findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_schedule)
        // Setting isRefreshing does not notify the listener. The fragment's listener is therefore
        // read from the private mListener field and called directly.
        pull.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The layout is returned so that callers can wait for isRefreshing to turn false.
        return pull
    }

    private fun tabTitles(schedule: ScheduleFragment): List<String> {
        val tabs = schedule.view!!.findViewById<TabLayout>(R.id.tl_schedule_category)
        // Every tab is expected to have a custom view with a title text. A tab without one makes
        // the !! throw.
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab_category).text.toString() }
    }

    /** Taps the category tab [tab] and waits for its day tabs. */
    private fun category(schedule: ScheduleFragment, tab: Int): View {
        schedule.view!!.findViewById<TabLayout>(R.id.tl_schedule_category).getTabAt(tab)!!.select()
        // Each category tab has its own fragment. Its day pager gets an adapter only after the
        // fragment has loaded, so the test waits for that.
        val category = schedule.categoryAdapter.fragments[tab]
        waitUntil { category.view?.findViewById<ViewPager>(R.id.vp_schedule_sub_category)?.adapter != null }
        return category.view!!
    }

    private fun days(schedule: ScheduleFragment, tab: Int) =
        category(schedule, tab).findViewById<TabLayout>(R.id.tl_schedule_days_sub_category).tabCount

    /** The talk rows of the category tab [tab] on its day tab [day]. */
    private fun rows(schedule: ScheduleFragment, tab: Int, day: Int = 0): RecyclerView {
        val days = category(schedule, tab).findViewById<TabLayout>(R.id.tl_schedule_days_sub_category)
        days.getTabAt(day)!!.select()
        val pager = category(schedule, tab).findViewById<ViewPager>(R.id.vp_schedule_sub_category)
        // The day pager's adapter keeps one fragment per day tab, and its talk list appears once
        // that fragment has a view.
        val fragment = (pager.adapter as ScheduleSubCategoryPagerAdapter).fragments[day]
        waitUntil { fragment.view != null }
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.rv_talk_list)
        // The wait ends when the list is empty or its first row is bound, so empty days do not
        // block.
        waitUntil { list.adapter!!.itemCount == 0 || list.findViewHolderForAdapterPosition(0) != null }
        return list
    }

    private fun titles(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).map {
        // Scrolling to each position first makes sure the row has a bound view before its title is
        // read.
        list.scrollToPosition(it)
        idleFor(50)
        row(list, it).text(R.id.tv_row_talk_list_name)
    }

    /** Taps the row [row] of the General tab's day [day] and opens the talk's detail once it has loaded. */
    private fun openTalk(schedule: ScheduleFragment, day: Int, row: Int): TalkDetailActivity {
        row(rows(schedule, 0, day), row).tap(R.id.ll_talk_content)
        val detail = follow() as TalkDetailActivity
        // A non-empty title marks the detail's first load. The idle after it gives the speakers,
        // contents and forum time to bind.
        waitUntil { detail.findViewById<TextView>(R.id.tv_paper_title_talk_detail).text.isNotEmpty() }
        idleFor(200)
        return detail
    }

    private fun heart(view: ImageView) = shadowOf(view.drawable).createdFromResId

}

/** Helpers of the schedule area's tests. */
abstract class ScheduleAreaTest : AppTest() {

    /** Gives [bar] the number of stars by the keyboard, as a user can. */
    fun stars(bar: RatingBar, count: Int) = repeat(count - bar.rating.toInt()) {
        // Each right-arrow press raises the rating by one step, starting from the current rating.
        // A count at or below the current rating presses nothing.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
    }

    /**
     * Polls until the snackbar's text equals the string resource.
     */
    fun waitSnack(activity: Activity, text: Int) = waitUntil { snackText(activity) == app.getString(text) }

    /**
     * Every extra is put on the intent as a String before launch starts the activity.
     */
    inline fun <reified T : Activity> open(vararg extras: Pair<String, String>): T =
        launch(T::class.java, Intent(app, T::class.java).apply { extras.forEach { putExtra(it.first, it.second) } })

    fun View.tap(id: Int) = findViewById<View>(id).performClick()

    fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The first view under [root] (itself included) that matches. */
    fun find(root: View, matches: (View) -> Boolean): View? {
        // Searches depth first and checks a parent before its children, so the outermost match
        // wins.
        if (matches(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), matches)?.let { return it }
        return null
    }

    /** The text of the snackbar shown on [activity], or null. */
    fun snackText(activity: Activity): String? =
        (find(activity.window.decorView) { it.id == android.support.design.R.id.snackbar_text } as TextView?)?.text?.toString()

    /** A time [minutes] from now, as the backend stores dates. */
    fun fromNow(minutes: Int): String = DataStore.date(Date(System.currentTimeMillis() + minutes * 60000L))
}
