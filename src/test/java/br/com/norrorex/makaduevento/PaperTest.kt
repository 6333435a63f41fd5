/*
 * Holds LibraryScreens, shared helpers for the paper and library tests, and PaperTest, which
 * drives an event's paper screens against a backend seeded by start. The tests go from
 * PaperFragment to a tab (PaperCategoryFragment), then to a day (PaperSubCategoryFragment), then
 * to a row. Each step selects a ViewPager page and waits through eventually until the next
 * fragment and its adapter can be read. From a row the tests open PaperDetailActivity, and from
 * the detail the evaluation screen. Assertions read adapters and views, and records in
 * backend.store. d1 and d2 come from today's date, so the day tabs and the day that opens first
 * follow the date of the run.
 */
package br.com.norrorex.makaduevento

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import backend.string
import br.com.norrorex.makaduevento.ui.custom.components.discussionForum.DiscussionPostAdapter
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.PaperFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.PaperCategoryFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.subCategory.PaperSubCategoryFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.search.PaperSearchActivity
import br.com.norrorex.makaduevento.ui.screen.paperDetail.PaperDetailActivity
import br.com.norrorex.makaduevento.ui.screen.paperEvaluation.PaperEvaluationSetActivity
import br.com.norrorex.makaduevento.utils.HAMB_PAPERS
import com.google.gson.JsonParser
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Helpers of the papers' and the content library's tests. */
abstract class LibraryScreens : AppTest() {

    /**
     * Retries block until it returns without a RuntimeException, such as reading a property not
     * set yet or an index past a list's end, and hands back that value.
     */
    fun <T> eventually(block: () -> T): T {
        // Nullable because the lambda assigns it. A block that returns null makes the final !!
        // throw, so block must return a non-null value.
        var result: T? = null
        waitUntil { try { result = block(); true } catch (e: RuntimeException) { false } }
        return result!!
    }

    /**
     * Gives the resource id that the ImageView's drawable was created from, through Robolectric's
     * shadow, for comparison with R.drawable ids.
     */
    fun heart(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /** The text field of a search bar. */
    fun field(view: View): EditText = view as? EditText ?: (view as ViewGroup).let { group ->
        (0 until group.childCount).firstNotNullOf { runCatching { field(group.getChildAt(it)) }.getOrNull() }
    }


    /**
     * Parses JSON text into a JsonObject for backend.store.upsert; text that is not a JSON object
     * throws.
     */
    fun json(text: String) = JsonParser.parseString(text).asJsonObject
}

/** Papers of an event: tabs and days, favourites, search, detail, forum and evaluation. */
class PaperTest : LibraryScreens() {

    // papers on today and tomorrow (today's day tab opens first)
    private val d1 = LocalDate.now().toString()
    /**
     * Tomorrow, as an ISO date string, so it matches the dates used in paper and in the day tabs.
     */
    private val d2 = LocalDate.now().plusDays(1).toString()
    /**
     * A getter, so the string is read from app each time a test uses it.
     */
    private val general get() = app.getString(R.string.str_general_tab)

    /**
     * A null day gives null start and end times, which makes the paper undated. Each paper runs
     * from 09:00 to 09:20, and its place is "Sala " plus its uniqueId. more is pasted inside the
     * object, so it must begin with a comma.
     */
    private fun paper(id: String, category: String, uniqueId: String, title: String, day: String?, event: String = "e1", more: String = "") =
        """{"id":"$id","eventId":"$event","title":"$title","abstract":"Resumo: $title","uniqueId":"$uniqueId","category":"$category",
        "presentationPlace":"Sala $uniqueId","presentationDateStart":${day?.let { "\"${it}T09:00:00\"" }},
        "presentationDateEnd":${day?.let { "\"${it}T09:20:00\"" }},"author":{"id":"a1","name":"Ana Souza"}$more}"""

    /**
     * choices is pasted into the questionChoices array as it stands, and defaults to empty.
     */
    private fun question(id: String, type: String, question: String, choices: String = "") =
        """{"id":"$id","questionTypeId":"$type","question":"$question","questionChoices":[$choices]}"""

    /** Papers p1 (u1 evaluates it in two sets), p2, p3 (undated) of e1 and x1 of e2; a forum post on p1. */
    private fun start() {
        // The three question type ids are bound by destructuring and used only as opaque ids
        // below.
        val (choice, numeric, text) = listOf("9b953f5b-7e77-446d-8856-88cbf9dedf12", "a9df7e03-50b9-4a8d-9f9e-8971ad546412", "e94b8da8-9e67-4738-8d88-eb769942150d")
        // p1 is dated d1, evaluated by u1 in sets s1 and s2, and has two authors. p2 is dated d2,
        // p3 has no date, and x1 belongs to e2. s1 asks a choice, a numeric and a text question;
        // s2 asks a numeric and a text question.
        startBackend(appData(""""papers":[${paper("p1", "Cardiologia", "T-1", "Insuficiência cardíaca", d1,
            more = ""","evaluators":["u1"],"sets":["s1","s2"],"showPaperEvaluation":true,"paperValuation":8.5,
            "authors":[{"id":"a1","name":"Ana Souza"},{"id":"a2","name":"Bruno Lima"}],"institution":{"id":"i1","name":"Universidade Federal"},
            "presenter":{"id":"a2","name":"Bruno Lima"}""")},
            ${paper("p2", "Pediatria", "T-2", "Asma na infância", d2)},${paper("p3", "Cardiologia", "T-10", "Arritmias", null)},
            ${paper("x1", "Pediatria", "T-3", "De outro evento", d1, event = "e2")}],
            "paperSets":[{"id":"s1","questions":[${question("q1", choice, "Originalidade",
            """{"id":"c1","description":"Baixa"},{"id":"c2","description":"Alta"}""")},
            ${question("q2", numeric, "Apresentação")},${question("q3", text, "Comentário")}]},
            {"id":"s2","questions":[${question("q4", numeric, "Nota geral")},${question("q5", text, "Sugestões")}]}],
            "posts":[{"id":"f1","paperId":"p1","text":"Ótimo trabalho","userId":"u1","datePosted":"${d1}T10:00:00","likedBy":[]}]"""))
    }

    /**
     * Opens the papers entry for user and waits until more than two tab titles can be read.
     */
    private fun openPapers(user: String = "u1"): PaperFragment {
        val main = openMain(user)
        openDrawerEntry(main, HAMB_PAPERS)
        val papers = main.supportFragmentManager.findFragmentByTag("frag_papers_view") as PaperFragment
        waitUntil { tabs(papers).size > 2 }
        return papers
    }

    /**
     * Reads the tab titles through eventually, because the pager adapter or its categories may not
     * be ready yet.
     */
    private fun tabs(papers: PaperFragment) = eventually { papers.papersPagerCategoryAdapter.categories.map { it.title } }

    /** Selects the tab [name] and returns its fragment once it shows its days. */
    private fun tab(papers: PaperFragment, name: String): PaperCategoryFragment {
        // An unknown tab name gives -1.
        val index = tabs(papers).indexOf(name)
        // Setting currentItem selects the tab as a swipe would.
        papers.view!!.findViewById<ViewPager>(R.id.vp_papers_category).currentItem = index
        // Touching paperSubCategoryPagerAdapter inside also makes eventually retry until the tab
        // fragment has its day pager set up.
        return eventually { papers.papersPagerCategoryAdapter.categories[index].also { it.paperSubCategoryPagerAdapter } }
    }

    /** The day [date] ("" for undated) of a tab, selected. */
    private fun day(tab: PaperCategoryFragment, date: String): PaperSubCategoryFragment {
        // The undated day is the empty string, matching the list that dates returns.
        val index = tab.dates.indexOf(date)
        tab.view!!.findViewById<ViewPager>(R.id.vp_papers_sub_category).currentItem = index
        // Waits in the same way until the day fragment has its paperListAdapter.
        return eventually { tab.paperSubCategoryPagerAdapter.subCategories[index].also { it.paperListAdapter } }
    }

    /**
     * Lists the day's papers by uniqueId, in adapter order.
     */
    private fun rows(day: PaperSubCategoryFragment) = day.paperListAdapter.paperList.map { it.uniqueId }

    /**
     * Waits for the paper to be listed, then returns the row view at that paper's index through
     * the base class's row.
     */
    private fun row(day: PaperSubCategoryFragment, uniqueId: String): View {
        waitUntil { uniqueId in rows(day) }
        return row(day.rootView.findViewById(R.id.rv_paper_list), rows(day).indexOf(uniqueId))
    }

    /**
     * Gives null when the paper has no favoritedBy array.
     */
    private fun favouritedBy(id: String) = backend.store.find("papers", id)!!.getAsJsonArray("favoritedBy")?.map { it.asString }

    /** Opens the detail of a paper from its row in the general tab. */
    private fun detail(uniqueId: String, date: String): PaperDetailActivity {
        row(day(tab(openPapers(), general), date), uniqueId).performClick()
        val detail = follow() as PaperDetailActivity
        // A non-empty title shows that the detail has loaded its paper.
        waitUntil { text(detail, R.id.tv_paper_title_talk_detail).isNotEmpty() }
        return detail
    }

    /**
     * Opens p1, the only paper u1 evaluates, and waits for s1's three questions.
     */
    private fun evaluation(): Pair<PaperEvaluationSetActivity, RecyclerView> {
        val detail = detail("T-1", d1)
        detail.findViewById<View>(R.id.inc_evaluate_paper_button).performClick()
        val evaluation = follow() as PaperEvaluationSetActivity
        waitUntil { evaluation.adapter.items.size == 3 }
        return evaluation to evaluation.findViewById(R.id.rv_set_questions)
    }

    /**
     * Row row of the questions list holds a SeekBar for a numeric question and an EditText for a
     * text question.
     */
    private fun grade(questions: RecyclerView, row: Int) = row(questions, row).findViewById<SeekBar>(R.id.csb_question_numerical)
    private fun comment(questions: RecyclerView, row: Int) = row(questions, row).findViewById<EditText>(R.id.et_event_rating_comment_item)

    @Test
    fun papersShowByTabAndDayAndRefresh() {
        start()
        val papers = openPapers()
        // The fixed tabs come first, then one tab per category of e1's papers.
        assertEquals(listOf(general, app.getString(R.string.str_favorites_tab), app.getString(R.string.str_evaluate_tab),
            "Cardiologia", "Pediatria"), tabs(papers))
        val all = tab(papers, general)
        // The undated day comes first, then the dated days in order.
        assertEquals(listOf("", d1, d2), all.dates)
        // Index 1 is d1, the current date, because the undated day takes index 0.
        assertEquals(1, all.view!!.findViewById<ViewPager>(R.id.vp_papers_sub_category).currentItem)  // today's
        // Only p3 (T-10) is undated.
        assertEquals(listOf("T-10"), rows(day(all, "")))
        assertEquals(listOf("T-1"), rows(day(all, d1)))
        // Cardiologia holds the undated p3 and p1 on d1.
        assertEquals(listOf("", d1), tab(papers, "Cardiologia").dates)
        // The evaluate tab holds only p1, so it has the single day d1.
        assertEquals(listOf(d1), tab(papers, app.getString(R.string.str_evaluate_tab)).dates)

        // a paper added on the backend shows after pulling to refresh
        backend.store.upsert("papers", json(paper("p4", "Pediatria", "T-4", "Bronquiolite", d2)))
        // Calls the refresh handler directly, as a pull to refresh would.
        papers.onRefresh()
        // Within the day, T-2 comes before the new T-4.
        waitUntil { rows(day(tab(papers, "Pediatria"), d2)) == listOf("T-2", "T-4") }
        // The spinner is stopped once the refresh has loaded.
        assertFalse(papers.view!!.findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_papers).isRefreshing)
    }

    @Test
    fun paperIsFavouritedFromItsRowAndUnfavouritedFromItsDetail() {
        start()
        val papers = openPapers()
        val day = day(tab(papers, general), d2)
        row(day, "T-2").findViewById<View>(R.id.iv_row_paper_like).performClick()
        // The backend records u1 in p2's favoritedBy before the heart icon is checked.
        waitUntil { favouritedBy("p2") == listOf("u1") }
        waitUntil { heart(row(day, "T-2").findViewById(R.id.iv_row_paper_like)) == R.drawable.ic_heart_red }
        val favourites = day(tab(papers, app.getString(R.string.str_favorites_tab)), d2)
        // The favourites tab lists p2 under its day d2.
        waitUntil { rows(favourites) == listOf("T-2") }

        row(favourites, "T-2").performClick()
        val detail = follow() as PaperDetailActivity
        val detailHeart = detail.findViewById<ImageView>(R.id.iv_paper_favorited)
        waitUntil { text(detail, R.id.tv_paper_title_talk_detail) == "Asma na infância" }
        assertEquals(R.drawable.ic_heart_red, heart(detailHeart))
        detailHeart.performClick()
        // Checked without waiting: the heart turns gray at once, while the backend is cleared
        // later.
        assertEquals(R.drawable.ic_heart_gray, heart(detailHeart))
        waitUntil { favouritedBy("p2") == emptyList<String>() }
    }

    @Test
    fun searchFindsPapersAndOpensOne() {
        start()
        // Search opens from the toolbar's menu action.
        openPapers().activity!!.findViewById<Toolbar>(R.id.t_timeline).menu.performIdentifierAction(R.id.action_search, 0)
        val search = follow() as PaperSearchActivity
        fun found() = search.paperListAdapter.paperList.map { it.uniqueId }
        // Compared as a set, because only membership matters here; x1 of e2 is not found.
        assertEquals(setOf("T-1", "T-2", "T-10"), found().toSet())
        val field = field(search.findViewById(R.id.searchbar))
        // The query matches a title whose words carry accents.
        field.setText("cardiaca")  // matches "cardíaca" without its accent
        assertEquals(listOf("T-1"), found())
        // Matches the presentation place without regard to case.
        field.setText("sala t-2")
        assertEquals(listOf("T-2"), found())
        val list = search.findViewById<RecyclerView>(R.id.rv_schedule_search_category)
        // Lays out row 0 while it shows the dated T-1, so the check below sees that same view
        // rebound for an undated paper.
        row(list, 0)
        field.setText("arritm")
        // the row that showed a dated paper shows no day nor time for an undated one
        assertEquals(listOf("", ""), listOf(R.id.tv_row_paper_list_week_day, R.id.tv_row_paper_presentation_time)
            .map { row(list, 0).findViewById<TextView>(it).text.toString() })
        row(list, 0).performClick()
        val detail = follow() as PaperDetailActivity
        waitUntil { text(detail, R.id.tv_paper_title_talk_detail) == "Arritmias" }
    }

    @Test
    fun detailShowsThePaperItsPeopleAndEvaluation() {
        start()
        val detail = detail("T-1", d1)
        // The time line is the day as dd/MM followed by the start and end times.
        assertEquals(listOf("Insuficiência cardíaca", "T-1", "Sala T-1", LocalDate.parse(d1).toString("dd/MM") + " 09:00 - 09:20",
            "Resumo: Insuficiência cardíaca", "Bruno Lima", "Universidade Federal"),
            listOf(R.id.tv_paper_title_talk_detail, R.id.tv_unique_id_paper_detail, R.id.tv_place_paper_detail, R.id.tv_paper_start_end_time,
                R.id.tv_abstract_paper_detail, R.id.tv_presenter_name_paper_detail, R.id.tv_institution_paper_detail).map { text(detail, it) })
        val authors = detail.findViewById<RecyclerView>(R.id.rv_authors_paper_detail)
        // Row 1 holds the second of p1's authors.
        assertEquals("Bruno Lima", row(authors, 1).findViewById<TextView>(R.id.tv_persona_name_row_persona_item).text)
        // p1's paperValuation of 8.5 is shown as it stands.
        assertEquals("8.5", text(detail, R.id.tv_paper_average_evaluation))
        assertTrue(detail.findViewById<View>(R.id.inc_evaluate_paper_button).isShown)
    }

    @Test
    fun forumShowsPostsAndTakesANewOne() {
        start()
        val detail = detail("T-1", d1)
        val forum = detail.findViewById<RecyclerView>(R.id.rv_discussion_forum)
        // Compared as a set, because only membership is checked.
        fun posts() = (forum.adapter as DiscussionPostAdapter).posts.map { it.text }.toSet()
        waitUntil { posts() == setOf("Ótimo trabalho") }
        detail.findViewById<EditText>(R.id.et_post_to_forum).setText("Parabéns aos autores")
        detail.findViewById<View>(R.id.iv_post_question_talk_detail).performClick()
        waitUntil { posts() == setOf("Ótimo trabalho", "Parabéns aos autores") }
        // The field is cleared after the post is sent.
        assertEquals("", text(detail, R.id.et_post_to_forum))
        // The stored post ties the text to p1 and u1.
        val post = backend.store.filter("posts") { it.string("text") == "Parabéns aos autores" }.single()
        assertEquals(listOf("p1", "u1"), listOf(post.string("paperId"), post.string("userId")))

        // a post deleted on the server is gone from the forum when it loads again
        backend.store.remove("posts") { it.string("id") == "f1" }
        // Opens the detail straight from a paperId extra. Only the new post is listed, so the
        // reload replaces the forum's posts rather than adding to them.
        val again = launch(PaperDetailActivity::class.java, Intent(app, PaperDetailActivity::class.java).putExtra("paperId", "p1"))
        // Null-safe, because the list or its adapter may not exist yet.
        fun postsAgain() = (again.findViewById<RecyclerView>(R.id.rv_discussion_forum)?.adapter as DiscussionPostAdapter?)?.posts?.map { it.text }
        waitUntil { postsAgain() == listOf("Parabéns aos autores") }
    }

    @Test
    fun evaluationGoesThroughTheSetsAndEnds() {
        start()
        val (evaluation, questions) = evaluation()
        assertEquals("Insuficiência cardíaca", text(evaluation, R.id.tv_paper_title_talk_detail_evaluation))
        // Each press is followed by a 100 ms idle, so the warning or the next set has time to
        // show.
        fun next() = evaluation.findViewById<View>(R.id.inc_next_set_button).performClick().also { idleFor(100) }

        // set 1: a grade, a comment and a choice; until each is given, the next warns of it
        grade(questions, 1).progress = 30
        // A grade moved back to 0 still counts as not given.
        grade(questions, 1).progress = 0
        next()
        assertTrue(shows(evaluation, app.getString(R.string.str_message_warn_grade_bigger_than_zero) + "Apresentação"))
        // Progress 70 is stored as a rating of 7.0.
        grade(questions, 1).progress = 70
        next()
        // The warnings follow the numeric, then the text, then the choice question, not the row
        // order.
        assertTrue(shows(evaluation, app.getString(R.string.str_message_warn_let_your_message) + "Comentário"))
        comment(questions, 2).setText("Muito claro")
        next()
        assertTrue(shows(evaluation, app.getString(R.string.str_message_warn_select_one_option) + "Originalidade"))
        // Nothing is stored while the set is incomplete; a rating's id is paper, set and user
        // joined by slashes.
        assertNull(backend.store.find("paperRatings", "p1/s1/u1"))
        // Picks the second choice, c2, of q1.
        row(row(questions, 0).findViewById(R.id.rv_paper_evaluation_question_choices), 1).performClick()
        next()

        // set 2 comes in the same rows, which start empty again
        waitUntil { evaluation.adapter.items.map { it.id } == listOf("q4", "q5") }
        idleFor(100)
        // The reused rows start again at progress 0 and an empty comment.
        assertEquals(listOf(0, ""), listOf(grade(questions, 0).progress, comment(questions, 1).text.toString()))
        next()
        assertTrue(shows(evaluation, app.getString(R.string.str_message_warn_grade_bigger_than_zero) + "Nota geral"))
        grade(questions, 0).progress = 90
        comment(questions, 1).setText("Nada a acrescentar")
        next()

        // Waits for a dialog that is showing and is not the progress dialog.
        waitUntil { ShadowDialog.getLatestDialog().let { it !is ProgressDialog && it?.isShowing == true } }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()  // OK
        idleFor(100)
        assertEquals(app.getString(R.string.str_message_info_evaluation_ended), lastToast())
        // OK ends the evaluation with a toast and closes the screen.
        assertTrue(evaluation.isFinishing)

        // Turns each stored answer into its question id, choice id, rating and commentary.
        fun answers(set: String) = backend.store.find("paperRatings", "p1/$set/u1")!!.getAsJsonArray("answers").map { it.asJsonObject }
            .map { listOf(it.string("ratingSetQuestionId"), it.string("ratingSetQuestionChoiceId"), it.get("rating").asDouble, it.string("commentary")) }
        // A choice answer has rating 0.0; a numeric answer has no choice id; a text answer keeps
        // only its comment. Unused fields are stored as empty strings.
        assertEquals(listOf(listOf("q1", "c2", 0.0, ""), listOf("q2", null, 7.0, ""), listOf("q3", null, 0.0, "Muito claro")), answers("s1"))
        assertEquals(listOf(listOf("q4", null, 9.0, ""), listOf("q5", null, 0.0, "Nada a acrescentar")), answers("s2"))
        // Finishing both sets adds u1 to p1's evaluatedBy.
        assertEquals("u1", backend.store.find("papers", "p1")!!.getAsJsonArray("evaluatedBy").single().asString)
    }

    @Test
    fun emptyPostsAndUnknownPapersAreHandled() {
        start()
        val detail = detail("T-1", d1)
        // nothing typed: the app asks for text; blanks: the backend refuses them and the text stays
        detail.findViewById<View>(R.id.iv_post_question_talk_detail).performClick()
        idleFor(100)
        // An empty field is caught by the app before anything is sent.
        assertTrue(shows(detail, app.getString(R.string.str_message_required_field)))
        detail.findViewById<EditText>(R.id.et_post_to_forum).setText("   ")
        detail.findViewById<View>(R.id.iv_post_question_talk_detail).performClick()
        idleFor(1000)
        // The backend refuses blanks, so the text stays in the field.
        assertEquals("   ", text(detail, R.id.et_post_to_forum))
        // p1 still has only its seeded post.
        assertEquals(1, backend.store.filter("posts") { it.string("paperId") == "p1" }.size)

        // a paper the backend no longer has keeps its cached copy and tells of the error
        backend.store.remove("papers") { it.string("id") == "p2" }
        // Launched after p2 was removed from the backend, the detail shows its cached copy at once
        // and reports the error afterwards.
        val gone = launch(PaperDetailActivity::class.java, Intent(app, PaperDetailActivity::class.java).putExtra("paperId", "p2"))
        assertEquals("Asma na infância", text(gone, R.id.tv_paper_title_talk_detail))
        waitUntil { shows(gone, app.getString(R.string.str_message_connection_error_default)) }

        // without a paper id the screen tells and closes
        val none = launch(PaperDetailActivity::class.java)
        // Without a paperId extra, the screen shows a toast and finishes.
        assertEquals(app.getString(R.string.str_message_error_invalid_paper), lastToast())
        assertTrue(none.isFinishing)
    }

    @Test
    fun whoDoesNotEvaluateHasNoEvaluateTab() {
        start()
        // u2 is added as a user who evaluates no paper, so the evaluate tab is missing.
        backend.store.upsert("users", json("""{"id":"u2","name":"Bruno"}"""))
        assertEquals(listOf(general, app.getString(R.string.str_favorites_tab), "Cardiologia", "Pediatria"), tabs(openPapers("u2")))
    }
}
