/*
 * Tests the speakers section under Robolectric with three speakers and talks in two events: s1
 * speaks in both events, s2 only in e1, and s3 only in e2. Speakers are listed for the selected
 * event through its talks, so a talk added to the backend can bring a new speaker in on refresh.
 * The speaker detail groups a speaker's talks under one header per event, and tapping a header
 * shows its talks. The talk rows under a header carry a favourite toggle that writes to the
 * backend. Each test calls start() before opening the main screen.
 */
package br.com.norrorex.makaduevento

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal
import br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers.SpeakersFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers.speakersSearch.SpeakerSearchActivity
import br.com.norrorex.makaduevento.ui.screen.speakerDetail.SpeakerDetailActivity
import br.com.norrorex.makaduevento.utils.HAMB_SPEAKERS
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Speakers of an event: list, pull to refresh, search, detail with talks by event, favouriting a talk there. */
class SpeakerTest : EventInfoTestBase() {

    /**
     * The speakers parameter is inserted raw into the JSON array, so callers pass quoted ids.
     * Every talk starts with an empty favoritedBy list.
     */
    private fun talk(id: String, event: String, title: String, speakers: String, start: String) =
        """{"id":"$id","eventId":"$event","title":"$title","description":"","room":"Sala 1","category":"Palestra",
        "featuredColor":"#0000FF","startDate":"$start","endDate":"$start","speakerIds":[$speakers],"favoritedBy":[]}"""

    /** Carla speaks in e1 (t1 with Bruno, t2) and in e2 (t3); Diego only in e2. */
    private fun start() = startBackend(appData(""""speakers":[
        {"id":"s1","name":"Carla","surname":"Mendes","email":"carla@exemplo.com.br","about":"Cardiologista"},
        {"id":"s2","name":"Bruno","surname":"Conceição","email":"bruno@exemplo.com.br","about":"Pediatra"},
        {"id":"s3","name":"Diego","surname":"Rocha","email":"diego@exemplo.com.br","about":""}],
        "talks":[${talk("t1", "e1", "Abertura", "\"s1\",\"s2\"", "2026-12-18T09:00:00")},
        ${talk("t2", "e1", "Insuficiência cardíaca", "\"s1\"", "2026-12-18T11:00:00")},
        ${talk("t3", "e2", "Arritmias", "\"s1\",\"s3\"", "2026-12-19T10:00:00")}]"""))

    private fun openSpeakers(): SpeakersFragment {
        val main = openMain()
        openDrawerEntry(main, HAMB_SPEAKERS)
        val speakers = main.supportFragmentManager.findFragmentByTag("frag_speakers_view") as SpeakersFragment
        // The adapter is filled asynchronously, so the test waits for at least one speaker.
        waitUntil { speakers.speakerAdapter.itemCount > 0 }
        return speakers
    }

    private fun names(list: RecyclerView) = texts(list, R.id.tv_speaker_name_speaker_list)

    /** The detail's rows as text: a group's title, or "talk title (checked)". */
    private fun detailRows(detail: SpeakerDetailActivity): List<String> {
        val list = detail.findViewById<RecyclerView>(R.id.rv_talk_list_speaker_detail)
        return (0 until list.adapter!!.itemCount).map { i ->
            val view = row(list, i)
            // A row with an event title is a group header. Any other row is a talk and is shown as
            // its title with its toggle state, for example "Abertura (false)".
            view.findViewById<TextView>(R.id.tv_row_event_title)?.text?.toString()
                ?: (view.findViewById<TextView>(R.id.tv_row_talk_list_name).text.toString() +
                    " (" + view.findViewById<ToggleButton>(R.id.iv_row_talk_list_like).isChecked + ")")
        }
    }

    @Test
    fun speakersListRefreshesAndOpensTheDetail() {
        start()
        val speakers = openSpeakers()
        val list = speakers.view!!.findViewById<RecyclerView>(R.id.rv_speakers_list)
        // Only s2 and s1 have talks in e1, so s3 is missing from the list.
        assertEquals(listOf("Bruno", "Carla"), names(list))

        backend.store.upsert("talks", com.google.gson.JsonParser.parseString(
            talk("t4", "e1", "Encerramento", "\"s3\"", "2026-12-20T17:00:00")).asJsonObject)
        val pull = speakers.view!!.findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_speakers)
        pull.isRefreshing = true
        // The fragment is the refresh listener itself, so onRefresh is called on it after the
        // spinner has been set.
        speakers.onRefresh()
        waitUntil { !pull.isRefreshing }
        // The new talk t4 puts s3 in e1, so s3 now shows up in the list.
        assertEquals(listOf("Bruno", "Carla", "Diego"), names(list))

        // Row 1 is s1, and s1 has talks in both events.
        row(list, 1).performClick()
        val detail = follow() as SpeakerDetailActivity
        // The detail starts with only the two event headers, and no talks are shown until a header
        // is tapped.
        waitUntil { detailRows(detail) == listOf("Congresso de Cardiologia", "Simpósio de Pediatria") }
        assertEquals("Carla", detail.findViewById<EditText>(R.id.tv_speaker_name_speaker_details).text.toString())
    }

    @Test
    fun speakersOfAnotherEventLeaveTheCachedOnesOfThisEvent() {
        start()
        openSpeakers()
        menuEntry(HAMB_SPEAKERS, "e2")
        fun cached(event: String) = Realm.getDefaultInstance().where(SpeakerDTOLocal::class.java).equalTo("eventId", event).findAll().map { it.id }
        openDrawerEntry(openMain(eventId = "e2"), HAMB_SPEAKERS)
        // s3 is cached only once e2's speakers have loaded.
        waitUntil { "s3" in cached("e2") }
        // Bruno speaks in e1 alone
        assertTrue("s2" in cached("e1"))
    }

    @Test
    fun searchFindsSpeakersByNameSurnameOrEmailWithOrWithoutAccents() {
        start()
        val speakers = openSpeakers()
        speakers.activity!!.findViewById<android.support.v7.widget.Toolbar>(R.id.t_timeline).menu
            .performIdentifierAction(R.id.action_search, 0)
        val search = follow() as SpeakerSearchActivity
        // The search view's text field is the EditText found inside it.
        val field = search.findViewById<View>(R.id.msv_speaker_search).first(EditText::class.java)!!
        val list = search.findViewById<RecyclerView>(R.id.rv_speaker_search)
        field.setText("MENDES")
        assertEquals(listOf("Carla"), names(list))
        // The accentless query matches the accented surname.
        field.setText("conceicao")
        assertEquals(listOf("Bruno"), names(list))
        field.setText("carla@")
        assertEquals(listOf("Carla"), names(list))
        field.setText("Rocha")
        // s3 has no talk in e1, so s3 is never found here.
        assertEquals(emptyList<String>(), names(list))
        field.setText("")
        // An empty query lists every speaker of e1 again.
        assertEquals(listOf("Bruno", "Carla"), names(list))
        row(list, 0).performClick()
        // Row 0 of the results is s2, and tapping it starts s2's detail.
        assertEquals("s2", nextStarted()!!.getStringExtra("speakerId"))
    }

    @Test
    fun favouritingATalkOnTheDetailSendsItsStateAndKeepsTheSchedule() {
        start()
        val speakers = openSpeakers()
        val list = speakers.view!!.findViewById<RecyclerView>(R.id.rv_speakers_list)
        row(list, 1).performClick()
        val intent = nextStarted()!!
        // The same intent is kept so that the detail can be started again later, when the backend
        // is down.
        val detail = launch(SpeakerDetailActivity::class.java, intent)
        val talks = detail.findViewById<RecyclerView>(R.id.rv_talk_list_speaker_detail)
        waitUntil { talks.adapter!!.itemCount == 2 }
        // Tapping the e1 header shows its two talks, with the toggles for t1 and t2 below it.
        row(talks, 0).performClick()
        assertEquals(listOf("Congresso de Cardiologia", "Abertura (false)", "Insuficiência cardíaca (false)",
            "Simpósio de Pediatria"), detailRows(detail))

        // Row 1 is t1, the first talk under the e1 header.
        val like = row(talks, 1).findViewById<ToggleButton>(R.id.iv_row_talk_list_like)
        like.performClick()
        waitUntil { favoritedBy("t1") == listOf("u1") }
        like.performClick()
        waitUntil { favoritedBy("t1").isEmpty() }

        // the schedule keeps the speaker's talks; the detail is kept for later, offline
        val schedule = Realm.getDefaultInstance().where(ScheduleTalkLocal::class.java).equalTo("eventId", "e1").findAll()
        // Favouriting on the detail leaves exactly t1 and t2 in e1's cached schedule.
        assertEquals(setOf("t1", "t2"), schedule.map { it.id }.toSet())
        backendDown()
        val again = launch(SpeakerDetailActivity::class.java, intent)
        // With the backend down, the detail still shows both headers from the data kept when it
        // was first loaded.
        assertEquals(listOf("Congresso de Cardiologia", "Simpósio de Pediatria"), detailRows(again))
    }

    /**
     * Every talk here starts with a favoritedBy array, so the array is always present.
     */
    private fun favoritedBy(talk: String) = backend.store.find("talks", talk)!!.getAsJsonArray("favoritedBy").map { it.asString }
}
