/*
 * Exercises sponsors, the general-information and FAQ pages, and accreditation through
 * MainActivity's drawer, against a backend seeded by start. start passes appData JSON lists of
 * sponsors owned by e1, inst1 and e2; info rows of two page types for e1 plus one row for e2; and
 * one subscription each for e1 and e2. Each test opens a drawer entry and reaches the shown
 * fragment by its tag through fragment, which waits until the fragment manager holds it. Several
 * tests call backendDown partway through, to check what each screen keeps in its local cache.
 */
package br.com.norrorex.makaduevento

import android.content.Intent
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal
import br.com.norrorex.makaduevento.ui.screen.chat.ChatActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.accreditation.AccreditationFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo.GeneralInfoFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.sponsors.SponsorFragment
import br.com.norrorex.makaduevento.ui.screen.mediaViewer.MediaViewerActivity
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivity
import br.com.norrorex.makaduevento.ui.screen.sponsorDetail.SponsorDetailActivity
import br.com.norrorex.makaduevento.utils.HAMB_ACCREDITATION
import br.com.norrorex.makaduevento.utils.HAMB_FAQ
import br.com.norrorex.makaduevento.utils.HAMB_GENERAL_INFO
import br.com.norrorex.makaduevento.utils.HAMB_SPONSORS
import br.com.norrorex.makaduevento.utils.supportUserId
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Sponsors, the general-information pages and accreditation, from the drawer of an event. */
class InfoTest : EventInfoTestBase() {

    /**
     * These are the type ids of the two info pages. Each GeneralInfoFragment's tag is
     * frag_general_info_view followed by one of them.
     */
    private val general = "21a8d7bf-697f-459c-ab9d-2424a13aedbe"
    private val faq = "684f2716-09c2-4086-8274-33cd1a620309"

    /**
     * Builds a sponsor's JSON with a fixed level. Only sponsors given a facebook argument have a
     * non-empty link.
     */
    private fun sponsor(id: String, owner: String, name: String, facebook: String = "") =
        """{"id":"$id","ownerId":"$owner","name":"$name","sponsorLevel":"Ouro","facebookLink":"$facebook"}"""

    /**
     * Builds an info row's JSON. The order field decides the row's place on its page, and eventId
     * defaults to e1.
     */
    private fun info(id: String, type: String, title: String, order: Int, image: String = "", event: String = "e1") =
        """{"id":"$id","eventId":"$event","generalInfoTypeId":"$type","title":"$title","description":"Sobre $title",
        "order":$order,"imageUrl":"$image"}"""

    /**
     * g2 has order 1 and g1 has order 2, so the general page lists g2's title first. g3 belongs to
     * e2, and f1 is the FAQ page's only row. sp1 is the only sponsor with a facebook link.
     */
    private fun start(typeId: Int = 1) = startBackend(appData(""""sponsors":[
        ${sponsor("sp1", "e1", "Laboratório Alfa", "https://facebook.exemplo/alfa")},${sponsor("sp2", "e1", "Farmácia Beta")},
        ${sponsor("sp3", "inst1", "Fundação Gama")},${sponsor("sp4", "e2", "Outro")}],
        "generalInfos":[${info("g1", general, "Local", 2, "https://img.exemplo/mapa.png")},${info("g2", general, "Horários", 1)},
        ${info("f1", faq, "Como chego?", 1)},${info("g3", general, "De outro evento", 1, event = "e2")}],
        "subscriptions":[{"id":"a1","eventId":"e1","email":"ana.souza@hospital.exemplo","accreditationContent":"QR-ANA-E1"},
        {"id":"a2","eventId":"e2","email":"ana@exemplo.com.br","accreditationContent":"QR-ANA-E2"}]""", typeId))

    /**
     * Waits for a fragment under tag and then makes an unchecked cast to T. A wrong T fails only
     * where the result is used as T.
     */
    private fun <T> fragment(main: MainActivity, tag: String): T {
        waitUntil { main.supportFragmentManager.findFragmentByTag(tag) != null }
        @Suppress("UNCHECKED_CAST")
        return main.supportFragmentManager.findFragmentByTag(tag) as T
    }

    /**
     * Waits until the drawer's navigation list has at least one entry.
     */
    private fun menuLoaded(main: MainActivity) = waitUntil { main.findViewById<RecyclerView>(R.id.rv_navigation).adapter!!.itemCount > 0 }

    @Test
    fun sponsorsOfTheEventOpenTheirDetailWithLinks() {
        start()
        val main = openMain()
        openDrawerEntry(main, HAMB_SPONSORS)
        val sponsors = fragment<SponsorFragment>(main, "SponsorFragment")
        // Only sp1 and sp2 are counted; sp3 belongs to inst1 and sp4 to e2.
        waitUntil { sponsors.sponsorAdapter.itemCount == 2 }
        val list = sponsors.view!!.findViewById<RecyclerView>(R.id.rv_sponsor_list)
        // The names come in the order the sponsors were seeded.
        assertEquals(listOf("Laboratório Alfa", "Farmácia Beta"), texts(list, R.id.tv_sponsor_name_item_list))

        row(list, 0).performClick()
        val detail = follow() as SponsorDetailActivity
        waitUntil { detail.findViewById<TextView>(R.id.tv_sponsor_name_detail).text.toString() == "Laboratório Alfa" }
        assertEquals("Ouro", detail.findViewById<TextView>(R.id.tv_sponsor_level_detail).text.toString())
        // sp1 has only a facebook link, so the generic link icon is hidden.
        assertEquals(View.GONE, detail.findViewById<ImageView>(R.id.iv_sponsor_generic_link).visibility)
        detail.findViewById<ImageView>(R.id.iv_sponsor_facebook_link).performClick()
        val link = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The facebook icon fires an ACTION_VIEW intent whose data is sp1's link.
        assertEquals("https://facebook.exemplo/alfa", link.dataString)
    }

    @Test
    fun sponsorsOfAnotherEventLeaveTheCachedOnesOfThisEvent() {
        start()
        // The menu entry is added for e2 as well, so e2's main screen, opened below, can reach
        // sponsors.
        menuEntry(HAMB_SPONSORS, "e2")
        // Reads the ids of the sponsors stored in Realm under one event id.
        fun cached(event: String) = Realm.getDefaultInstance().where(SponsorDTOLocal::class.java).equalTo("eventId", event).findAll().map { it.id }.toSet()
        openDrawerEntry(openMain(), HAMB_SPONSORS)
        waitUntil { cached("e1") == setOf("sp1", "sp2") }
        openDrawerEntry(openMain(eventId = "e2"), HAMB_SPONSORS)
        waitUntil { cached("e2") == setOf("sp4") }
        // e1's cached sponsors survive loading e2's, so each event's sponsors are cached apart.
        assertEquals(setOf("sp1", "sp2"), cached("e1"))
    }

    @Test
    fun entitySponsorsWithoutAnEventAndAnUnreachableServerShowsTheError() {
        start(typeId = 2)
        // The sponsors entry is given to inst1, and the user logs in with no event selected.
        menuEntry(HAMB_SPONSORS, "inst1")
        loggedIn("u1")
        launch(SplashScreenActivity::class.java)
        val main = follow() as MainActivity
        menuLoaded(main)
        // Keeps the base URL property so it can be put back after backendDown, which lets the
        // backend be reached again.
        val url = System.getProperty("makadu.baseUrl")
        backendDown()
        openDrawerEntry(main, HAMB_SPONSORS)
        waitUntil { shows(main, app.getString(R.string.str_message_connection_error_default)) }
        // Nothing is cached for inst1 yet, so the failed load leaves the list empty.
        assertEquals(0, fragment<SponsorFragment>(main, "SponsorFragment").sponsorAdapter.itemCount)

        System.setProperty("makadu.baseUrl", url)
        openDrawerEntry(main, HAMB_SPONSORS)
        val sponsors = fragment<SponsorFragment>(main, "SponsorFragment")
        // Once the server is reachable, only sp3, the sponsor owned by inst1, is listed.
        waitUntil { sponsors.sponsorAdapter.itemCount == 1 }
        assertEquals("Fundação Gama", sponsors.sponsorAdapter.getItemAt(0).name)
    }

    @Test
    fun generalInfoRowsExpandOpenTheImageAndCallSupport() {
        start()
        val main = openMain()
        openDrawerEntry(main, HAMB_GENERAL_INFO)
        // The page's tag ends with the general page's type id.
        val page = fragment<GeneralInfoFragment>(main, "frag_general_info_view$general")
        waitUntil { page.generalInfoAdapter.itemCount == 2 }
        val list = page.view!!.findViewById<RecyclerView>(R.id.rv_general_info)
        // Rows are sorted by order; g3 (another event) and f1 (the other page type) are left out.
        assertEquals(listOf("Horários", "Local"), texts(list, R.id.tv_row_general_info_title))
        // Looks the row up on every call, because the RecyclerView may rebind or replace the row's
        // view.
        fun image() = row(list, 1).findViewById<ImageView>(R.id.iv_row_general_info_image)
        // A collapsed row hides its image.
        assertEquals(View.GONE, image().visibility)

        // Tapping a row expands it, and the row shows its image.
        row(list, 1).performClick()
        waitUntil { image().visibility == View.VISIBLE }
        image().performClick()
        val media = nextStarted()!!
        assertEquals(MediaViewerActivity::class.java.name, media.component!!.className)
        // The media viewer receives g1's image URL in the contentUrl extra.
        assertEquals("https://img.exemplo/mapa.png", media.getStringExtra("contentUrl"))
        // Tapping the row again collapses it.
        row(list, 1).performClick()
        waitUntil { image().visibility == View.GONE }

        page.view!!.findViewById<View>(R.id.inc_call_support).performClick()
        val chat = nextStarted()!!
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // Support opens a chat with the fixed supportUserId and the support name from the app's
        // strings.
        assertEquals(supportUserId, chat.getStringExtra("userIdChat"))
        assertEquals(app.getString(R.string.str_name_user_support), chat.getStringExtra("userNameChat"))
    }

    @Test
    fun eachInfoPageKeepsItsOwnCacheOffline() {
        start()
        val main = openMain()
        openDrawerEntry(main, HAMB_GENERAL_INFO)
        // Loads the general page once while online, so its rows get cached.
        waitUntil { fragment<GeneralInfoFragment>(main, "frag_general_info_view$general").generalInfoAdapter.itemCount == 2 }
        openDrawerEntry(main, HAMB_FAQ)
        val faqPage = fragment<GeneralInfoFragment>(main, "frag_general_info_view$faq")
        waitUntil { faqPage.generalInfoAdapter.itemCount == 1 }
        val list = faqPage.view!!.findViewById<RecyclerView>(R.id.rv_general_info)
        row(list, 0).performClick()
        // The FAQ body shows only after its row is tapped.
        waitUntil { row(list, 0).findViewById<TextView>(R.id.tv_faq_body_row_item).isShown }
        assertEquals("Sobre Como chego?", row(list, 0).findViewById<TextView>(R.id.tv_faq_body_row_item).text.toString())

        backendDown()
        openDrawerEntry(main, HAMB_GENERAL_INFO)
        val page = fragment<GeneralInfoFragment>(main, "frag_general_info_view$general")
        // With the backend down, the general page still shows both rows from its own cache, in the
        // same order.
        waitUntil { page.generalInfoAdapter.itemCount == 2 }
        assertEquals(listOf("Horários", "Local"), page.generalInfoAdapter.items.map { it.title })
    }

    @Test
    fun accreditationShowsTheQrCodeOfTheSignedInEmail() {
        start()
        // Adds the accreditation entry for e2 as well.
        menuEntry(HAMB_ACCREDITATION, "e2")
        val main = openMain(eventId = "e2")
        openDrawerEntry(main, HAMB_ACCREDITATION)
        val page = fragment<AccreditationFragment>(main, "frag_accreditation_view")
        // In e2 the QR code shows at once, and the email field stays hidden.
        assertTrue(page.view!!.findViewById<ImageView>(R.id.iv_qr_code).isShown)
        assertTrue(page.view!!.findViewById<ImageView>(R.id.iv_qr_code).drawable != null)
        assertFalse(page.view!!.findViewById<View>(R.id.til_email_accreditation).isShown)
    }

    @Test
    fun accreditationByAnotherEmailChecksTheFieldAndTheEmail() {
        start()
        val main = openMain()
        openDrawerEntry(main, HAMB_ACCREDITATION)
        val page = fragment<AccreditationFragment>(main, "frag_accreditation_view")
        val view = page.view!!
        val field = view.findViewById<EditText>(R.id.tiet_email_accreditation)
        val button = view.findViewById<View>(R.id.inc_btn_alternative_email)
        // In e1 no code shows at first, and the button offers to request one.
        assertFalse(view.findViewById<ImageView>(R.id.iv_qr_code).isShown)
        assertEquals(app.getString(R.string.str_request_accreditation), button.findViewById<TextView>(R.id.tv_default).text.toString())

        // An empty field sets the required-field error on the TextInputLayout.
        button.performClick()
        assertEquals(app.getString(R.string.str_message_required_field),
            view.findViewById<TextInputLayout>(R.id.til_email_accreditation).error.toString())

        field.setText("ninguem@exemplo.com.br")
        button.performClick()
        // An email with no subscription for e1 shows the not-found message and still no code.
        waitUntil { shows(main, app.getString(R.string.str_message_error_email_accreditation_not_found)) }
        assertFalse(view.findViewById<ImageView>(R.id.iv_qr_code).isShown)

        field.setText("ana.souza@hospital.exemplo")
        // The email of e1's subscription brings up the code and hides the button.
        button.performClick()
        waitUntil { view.findViewById<ImageView>(R.id.iv_qr_code).isShown }
        assertFalse(button.isShown)

        // kept for the event: shown at once next time, even offline
        backendDown()
        openDrawerEntry(main, HAMB_SPONSORS)
        // Leaving for sponsors and returning shows the accreditation page again while the backend
        // is down.
        openDrawerEntry(main, HAMB_ACCREDITATION)
        val again = fragment<AccreditationFragment>(main, "frag_accreditation_view")
        assertTrue(again.view!!.findViewById<ImageView>(R.id.iv_qr_code).isShown)
    }
}
