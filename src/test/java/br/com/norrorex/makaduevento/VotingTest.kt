/*
 * Covers the floating menu's ask-the-speaker, interactive voting and event rating screens against
 * a test backend seeded by votingData. Its talk, group and interactive times are set relative to
 * the test run with fromNow, so what counts as happening now holds whenever the tests run. Each
 * flow goes from a list screen to its form, fills it through views, and checks both the toast or
 * snackbar shown and what the backend stored under posts, interactiveAnswers or eventRatings. A
 * form started for a result is launched by hand from the recorded intent, and its result is fed
 * back to the list with receiveResult, since Robolectric does not run that round trip itself.
 */
package br.com.norrorex.makaduevento

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import backend.string
import br.com.norrorex.makaduevento.ui.screen.eventRating.EventRatingActivity
import br.com.norrorex.makaduevento.ui.screen.interactiveList.InteractiveVotingListActivity
import br.com.norrorex.makaduevento.ui.screen.interactiveRunning.InteractiveRunningActivity
import br.com.norrorex.makaduevento.ui.screen.interactiveWaiting.InteractiveWaitingActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.newQuestion.NewQuestionActivity
import br.com.norrorex.makaduevento.ui.screen.talkQuestionList.TalkQuestionListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** The floating menu's "ask the speaker", interactive voting and event rating. */
class VotingTest : ScheduleAreaTest() {

    @Test
    fun askTheSpeakerOfATalkHappeningNow() {
        startBackend(votingData())
        // Only talk now of event e1 is listed: later has not started yet and other belongs to e2.
        val list = quickMenu(openMain(), R.id.ll_hit_box_ask_to_speaker) as TalkQuestionListActivity
        val rows = list.findViewById<RecyclerView>(R.id.rv_talks_happening_now)
        assertEquals("Agora", row(rows, 0).text(R.id.tv_shortcut_generic_name))
        assertEquals(1, rows.adapter!!.itemCount)
        row(rows, 0).tap(R.id.ll_root_shortcut_generic_list)

        // The question form is started for a result; the test launches it from the intent
        // Robolectric recorded.
        val form = shadowOf(list).nextStartedActivityForResult
        val question = launch(NewQuestionActivity::class.java, form.intent)
        question.findViewById<EditText>(R.id.et_post_body_ask_question).setText("Vale para crianças?")
        question.tap(R.id.iv_create_post_ask_question)
        // Sending finishes the form with RESULT_OK, and the backend then holds exactly one post
        // for talk now, with the typed text.
        waitUntil { question.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(question).resultCode)
        assertEquals(listOf("Vale para crianças?"), backend.store.filter("posts") { it.string("talkId") == "now" }.map { it.string("text") })
        // Feeding RESULT_OK back makes the list show the question-sent toast and close itself.
        shadowOf(list).receiveResult(form.intent, Activity.RESULT_OK, Intent())
        assertEquals(app.getString(R.string.str_message_info_question_sent), lastToast())
        assertTrue(list.isFinishing)
    }

    @Test
    fun askTheSpeakerWithoutAQuestionOrWithNoTalkNow() {
        startBackend(votingData())
        // The list is launched directly here, so loggedIn sets the user and event e1 that the main
        // screen would otherwise give.
        loggedIn("u1", "e1")
        val list = launch(TalkQuestionListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.rv_talks_happening_now)
        row(rows, 0).tap(R.id.ll_root_shortcut_generic_list)
        val form = shadowOf(list).nextStartedActivityForResult
        val question = launch(NewQuestionActivity::class.java, form.intent)
        // Sending an empty body only shows the required-field snackbar; the form stays open.
        question.tap(R.id.iv_create_post_ask_question)
        waitSnack(question, R.string.str_message_required_field)
        // Home from the options menu cancels the form; the list then shows question-not-sent, and
        // no post reaches the backend.
        question.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(question).resultCode)
        shadowOf(list).receiveResult(form.intent, Activity.RESULT_CANCELED, Intent())
        assertEquals(app.getString(R.string.str_message_warning_question_not_sent), lastToast())
        assertTrue(backend.store.filter("posts") { true }.isEmpty())

        // The only current talk is removed under the store's lock, the same lock the server holds
        // while it answers, so the next launch finds no talk, hides the content and shows the
        // no-content view.
        synchronized(backend.store) { backend.store.remove("talks") { it.string("id") == "now" } }
        val empty = launch(TalkQuestionListActivity::class.java)
        waitUntil { empty.findViewById<View>(R.id.ll_screen_content).visibility == View.GONE }
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.ll_screen_no_content).visibility)
    }

    @Test
    fun voteInTheRunningInteractiveOfAGroup() {
        startBackend(votingData())
        val list = quickMenu(openMain(), R.id.ll_hit_box_my_interactive_voting) as InteractiveVotingListActivity
        val groups = list.findViewById<RecyclerView>(R.id.rv_interactives)
        // Both groups of e1 are listed; waiting for a view holder at position 1 makes sure that
        // row is bound before it is read.
        waitUntil { groups.adapter!!.itemCount == 2 && groups.findViewHolderForAdapterPosition(1) != null }
        assertEquals("Votação da manhã", row(groups, 0).text(R.id.tv_shortcut_generic_name))
        // The second row shows g2's labelDate.
        assertEquals("Amanhã", row(groups, 1).text(R.id.tv_shortcut_generic_date))
        row(groups, 0).tap(R.id.ll_root_shortcut_generic_list)
        // Group g1 opens the waiting screen, which goes on to the running screen because
        // interactive i1 is open now.
        assertTrue(follow() is InteractiveWaitingActivity)

        val running = follow() as InteractiveRunningActivity
        assertEquals("Qual o tratamento?", running.window.decorView.text(R.id.tv_interactive_question))
        val options = running.findViewById<RecyclerView>(R.id.rv_interactive_answer_options)
        // Options follow their order field: o1, Dieta, at row 0 and o2, Remédio, at row 1.
        assertEquals("Remédio", row(options, 1).text(R.id.tv_interative_option_text))
        row(options, 1).tap(R.id.ll_interactive_option)
        running.tap(R.id.inc_send_interactive_answer)
        waitUntil { running.isFinishing }
        assertEquals(app.getString(R.string.schedule_message_answer_sent), lastToast())
        // The answer is stored under the id userId/interactiveId, here u1/i1, with the chosen
        // option o2.
        assertEquals("o2", backend.store.find("interactiveAnswers", "u1/i1")!!.string("answerOptionId"))
    }

    @Test
    fun votingRules() {
        startBackend(votingData())
        loggedIn("u1", "e1")
        // a carousel item with one group opens its waiting screen at once
        open<InteractiveVotingListActivity>("carouselId" to "car1")
        var started: Intent? = null
        waitUntil { started = nextStarted(); started != null }
        assertEquals("g1", started!!.getStringExtra("currentInteractiveGroup"))

        // a group with nothing running now
        val closed = open<InteractiveWaitingActivity>("currentInteractiveGroup" to "g2")
        // g2 has only i2, which has already ended, so the closed snackbar shows and no screen is
        // started.
        waitSnack(closed, R.string.str_message_info_closed_interactive)
        assertNull(nextStarted())

        // no option chosen, then a second vote
        val waiting = open<InteractiveWaitingActivity>("currentInteractiveGroup" to "g1")
        val running = follow() as InteractiveRunningActivity
        // Sending with no option chosen only shows choose-an-option.
        running.tap(R.id.inc_send_interactive_answer)
        waitSnack(running, R.string.schedule_message_choose_an_option)
        // An answer for u1/i1 is put in the store first, so the vote that follows is a second one;
        // it is refused with answer-not-sent and the stored option stays o1.
        synchronized(backend.store) { backend.store.upsert("interactiveAnswers", com.google.gson.JsonParser.parseString(
            """{"id":"u1/i1","userId":"u1","interactiveId":"i1","answerOptionId":"o1","answerText":"Dieta"}""").asJsonObject) }
        val options = running.findViewById<RecyclerView>(R.id.rv_interactive_answer_options)
        row(options, 1).tap(R.id.ll_interactive_option)
        running.tap(R.id.inc_send_interactive_answer)
        waitSnack(running, R.string.schedule_message_answer_not_sent)
        assertEquals("o1", backend.store.find("interactiveAnswers", "u1/i1")!!.string("answerOptionId"))

        // an event without groups
        loggedIn("u1", "e2")
        // Event e2 has no groups, so the list closes itself with the no-interactive toast.
        val none = open<InteractiveVotingListActivity>("eventId" to "e2")
        waitUntil { none.isFinishing }
        assertEquals(app.getString(R.string.str_message_error_there_is_no_interactive), lastToast())
    }

    @Test
    fun rateTheEvent() {
        startBackend(votingData())
        val rating = quickMenu(openMain(), R.id.ll_hit_box_my_event_rating) as EventRatingActivity
        val rows = rating.findViewById<RecyclerView>(R.id.rv_event_rating)
        waitUntil { rows.adapter!!.itemCount == 2 && rows.findViewHolderForAdapterPosition(1) != null }
        assertEquals("Organização", row(rows, 0).text(R.id.tv_rating_description))

        // every criterion needs stars
        stars(rows, 0, 5)
        rating.tap(R.id.inc_send_event_rating_button)
        waitSnack(rating, R.string.str_message_error_evaluate_all_criterias)

        stars(rows, 1, 3)
        row(rows, 1).findViewById<EditText>(R.id.et_event_rating_comment_item).setText("Faltou café")
        rating.tap(R.id.inc_send_event_rating_button)
        waitUntil { rating.isFinishing }
        assertEquals(app.getString(R.string.str_message_info_evaluation_sent), lastToast())
        // Answers are sorted by questionId, r1 then r2, to pair each rating with its comment; a
        // criterion left without a comment stores an empty textAnswer.
        val answers = backend.store.filter("eventRatings") { it.string("userId") == "u1" }.sortedBy { it.string("questionId") }
        assertEquals(listOf(5 to "", 3 to "Faltou café"), answers.map { it.get("rating").asInt to it.string("textAnswer") })
    }

    @Test
    fun eachCommentStaysWithItsQuestionWhenRowsAreReused() {
        // Nine criteria make a list long enough for rows to be reused while scrolling, and the
        // comment typed in the last row must be stored for r9 alone.
        val questions = (1..9).joinToString(",") { """{"id":"r$it","eventId":"e1","questionDescription":"Critério $it","order":$it}""" }
        startBackend(appData(""""eventRatingQuestions":[$questions]"""))
        loggedIn("u1", "e1")
        val rating = launch(EventRatingActivity::class.java)
        val rows = rating.findViewById<RecyclerView>(R.id.rv_event_rating)
        waitUntil { rows.adapter!!.itemCount == 9 }
        for (i in 0 until 9) stars(rows, i, 4)
        // Scrolling to the end binds row 8 before the test types into it.
        rows.scrollToPosition(8)
        row(rows, 8).findViewById<EditText>(R.id.et_event_rating_comment_item).setText("Ótimo")
        rating.tap(R.id.inc_send_event_rating_button)
        waitUntil { rating.isFinishing }
        val comments = backend.store.filter("eventRatings") { it.string("textAnswer") != "" }.map { it.string("questionId") }
        assertEquals(listOf("r9"), comments)
    }

    // ---- data and screens ----

    private fun talk(id: String, title: String, start: String, end: String, event: String = "e1") =
        """{"id":"$id","eventId":"$event","title":"$title","description":"","room":"Sala 1","category":"Geral",
        "featuredColor":"","startDate":"$start","endDate":"$end","speakerIds":[]}"""

    /**
     * Relative to now: talk now and group g1 span the present, talk later and group g2 lie ahead,
     * i1 is open and i2 has ended, and talk other is current but belongs to e2. Only o2 is marked
     * right, and car1 links to g1.
     */
    private fun votingData() = appData(""""talks":[${talk("now", "Agora", fromNow(-30), fromNow(30))},
        ${talk("later", "Depois", fromNow(60), fromNow(120))},${talk("other", "Outro evento", fromNow(-30), fromNow(30), "e2")}],
        "interactiveGroups":[{"id":"g1","eventId":"e1","name":"Votação da manhã","place":"Auditório","labelDate":"","question":"",
          "startDate":"${fromNow(-60)}","endDate":"${fromNow(60)}"},
          {"id":"g2","eventId":"e1","name":"Votação da tarde","place":"Sala 2","labelDate":"Amanhã","question":"",
          "startDate":"${fromNow(60)}","endDate":"${fromNow(120)}"}],
        "interactives":[{"id":"i1","groupId":"g1","question":"Qual o tratamento?","startDate":"${fromNow(-10)}","endDate":"${fromNow(10)}",
          "order":1,"time":60,"interactiveTypeId":"",
          "answersOptions":[{"id":"o1","order":1,"description":"Dieta","isRight":false},{"id":"o2","order":2,"description":"Remédio","isRight":true}]},
          {"id":"i2","groupId":"g2","question":"Encerrada","startDate":"${fromNow(-120)}","endDate":"${fromNow(-60)}","order":1,"time":60,
          "interactiveTypeId":"","answersOptions":[]}],
        "carousels":[{"id":"car1","eventId":"e1","type":3,"thumbnail":"","externalLink":"","exclude":false,"interactiveGroup":{"id":"g1"}}],
        "eventRatingQuestions":[{"id":"r1","eventId":"e1","questionDescription":"Organização","order":1},
          {"id":"r2","eventId":"e1","questionDescription":"Local","order":2}]""")

    /** Opens the floating menu of the main screen and taps its entry [entry]; returns the screen it opens. */
    private fun quickMenu(main: MainActivity, entry: Int): Activity {
        // The menu's entries show only after the button is clicked, so the test waits for the
        // entry's view before clicking it.
        main.findViewById<View>(R.id.fab_fast_menu).performClick()
        waitUntil { main.findViewById<View>(entry) != null }
        main.findViewById<View>(entry).performClick()
        return follow()
    }

    /** Gives the row [row]'s stars by the keyboard, as a user can. */
    private fun stars(list: RecyclerView, row: Int, count: Int) =
        stars(row(list, row).findViewById(R.id.rb_rating_value), count)
}
