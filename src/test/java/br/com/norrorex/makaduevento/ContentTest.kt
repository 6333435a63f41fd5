/*
 * Drives the content library screens against a seeded backend. These are the tabbed
 * ContentFragment with its ContentCategoryFragment per tab, the media viewers and the content
 * search, plus an institution's library and the in-app web page. media and library build the
 * seeded JSON: library ties five media of e1 to three media types and keeps po1 for u1, and each
 * test that uses it adds or removes data from there. openContent and shownContent open the drawer
 * entry and wait for the type tabs, and tab selects a pager page and returns its fragment. ids,
 * kept and viewer turn screens and store into plain values for the assertions. Tab positions
 * follow the titles checked in the first test: 0 general, 1 favourites, then the three media
 * types.
 */
package br.com.norrorex.makaduevento

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import backend.string
import br.com.norrorex.makaduevento.ui.custom.components.imageViewer.ImageViewFragment
import br.com.norrorex.makaduevento.ui.custom.components.slideViewer.SlideViewerFragment
import br.com.norrorex.makaduevento.ui.custom.components.videoViewer.VideoViewerFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.content.ContentFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentCategory.ContentCategoryFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentSearch.ContentSearchActivity
import br.com.norrorex.makaduevento.ui.screen.mediaViewer.MediaViewerActivity
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivity
import br.com.norrorex.makaduevento.ui.screen.webView.WebViewActivity
import br.com.norrorex.makaduevento.utils.HAMB_CONTENT
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowVideoView
import java.net.URI

/** The content library: tabs, favourites, "My library", the viewers, search; and a web page in the app. */
class ContentTest : LibraryScreens() {

    /**
     * Each media type is an object with an id and a name; the names become the titles of tabs 2 to
     * 4.
     */
    private val slides = """{"id":"a8b1cd34-0df7-42f1-a674-0d68fb6b45ae","name":"Apresentações"}"""
    private val video = """{"id":"1cdad4f6-c170-4a4e-9674-f8c3382bddef","name":"Vídeos"}"""
    private val poster = """{"id":"a0e5ea72-57f5-4441-8a6c-6c6580b0f041","name":"Pôsteres"}"""

    /**
     * mediaType embeds one of the type objects, and the url is built from the media id. The
     * speaker's id is built from its name, so a speaker given as "" still yields an object, with
     * an empty name.
     */
    private fun media(id: String, type: String, description: String, order: Int, owner: String = "e1", featured: Boolean = false,
                      speaker: String = "Ana Souza", children: String = "") =
        """{"id":"$id","ownerId":"$owner","description":"$description","mediaType":$type,"url":"http://localhost:9/midia/$id",
        "featured":$featured,"order":$order,"speaker":{"id":"s-$speaker","name":"$speaker"},"children":[$children]}"""

    /** The library of [owner]: a featured slide with two pages, a featured video, a slide without pages, a poster kept by u1, a video. */
    private fun library(owner: String = "e1") = """"contents":[
        ${media("sl1", slides, "Abertura", 1, owner, featured = true, children = media("sl1a", slides, "1", 0, "") + "," + media("sl1b", slides, "2", 0, ""))},
        ${media("v1", video, "Boas-vindas", 2, owner, featured = true)},${media("sl2", slides, "Aula sem páginas", 3, owner)},
        ${media("po1", poster, "Pôster premiado", 4, owner, speaker = "Bruno Lima")},${media("v2", video, "Entrevista", 5, owner)},
        ${media("x1", poster, "De outro lugar", 1, owner = "e2")}],"userContents":[{"id":"u1/po1","userId":"u1","mediaId":"po1"}]"""

    /**
     * Opens the library from the drawer of the given main screen, or of a freshly opened one.
     */
    private fun openContent(main: MainActivity = openMain()): ContentFragment {
        openDrawerEntry(main, HAMB_CONTENT)
        return shownContent(main)
    }

    private fun shownContent(main: MainActivity): ContentFragment {
        // ContentFragment is found by its tag once the drawer has switched screens.
        val content = main.supportFragmentManager.findFragmentByTag("frag_content_view") as ContentFragment
        // More than two tabs means the media-type tabs have been added after the general and
        // favourites tabs, so the type list has loaded.
        waitUntil { tabs(content).size > 2 }
        return content
    }

    /**
     * The titles of the adapter's fragments, in tab order.
     */
    private fun tabs(content: ContentFragment) = eventually { content.contentTypeAdapter.fragmentList.map { it.title } }

    private fun pager(content: ContentFragment) = content.view!!.findViewById<ViewPager>(R.id.vp_content_category)

    /** Selects the tab [index] and returns its fragment once it shows. */
    private fun tab(content: ContentFragment, index: Int): ContentCategoryFragment {
        // Setting currentItem selects the tab; view!! throws while the fragment has no view, so
        // the block only returns a fragment that is shown.
        pager(content).currentItem = index
        return eventually { content.contentTypeAdapter.fragmentList[index].also { it.slidesAdapter; it.view!! } }
    }

    /** The ids in a tab's slides, videos and posters. */
    private fun ids(tab: ContentCategoryFragment) =
        listOf(tab.slidesAdapter.items, tab.videoAdapter.items, tab.posterAdapter.content).map { list -> list.map { it.id } }

    private val none = emptyList<String>()

    /**
     * The row of one of a tab's lists, found by the list's view id.
     */
    private fun row(tab: ContentCategoryFragment, list: Int, position: Int) = row(tab.view!!.findViewById<RecyclerView>(list), position)

    /**
     * The media ids stored as kept by u1; a set, since only membership is checked.
     */
    private fun kept() = backend.store.filter("userContents") { it.string("userId") == "u1" }.map { it.string("mediaId") }.toSet()

    /** The media viewer the app opened, and the viewer fragment it shows. */
    private fun viewer(): Pair<MediaViewerActivity, Any?> {
        // The fragment is returned as Any? because its type depends on the media opened.
        val viewer = follow() as MediaViewerActivity
        return viewer to viewer.supportFragmentManager.findFragmentById(R.id.fl_container_media_viewer)
    }

    @Test
    fun libraryShowsTabsFeaturedAndListsAndRefreshes() {
        startBackend(appData(library()))
        val content = openContent()
        // Two fixed tabs from string resources, then one tab per media type in seeded order.
        assertEquals(listOf(app.getString(R.string.str_general_tab), app.getString(R.string.str_favorites_tab),
            "Apresentações", "Vídeos", "Pôsteres"), tabs(content))
        val general = tab(content, 0)
        // x1 belongs to e2 and is absent; within each type the media follow their order field.
        assertEquals(listOf(listOf("sl1", "sl2"), listOf("v1", "v2"), listOf("po1")), ids(general))
        val screen = general.view!!
        // "2 slides" counts the two children of sl1, the featured slide.
        assertEquals(listOf("Abertura", "2 slides", "Boas-vindas"), listOf(R.id.tv_featured_description,
            R.id.tv_featured_slide_pages_amount, R.id.tv_video_featured_description).map { screen.findViewById<TextView>(it).text.toString() })
        val featured = general.childFragmentManager.findFragmentByTag("frag_slide_view_component") as SlideViewerFragment
        // The featured slide viewer shows sl1's pages, not sl1 itself.
        waitUntil { featured.slideAdapter.items.map { it.id } == listOf("sl1a", "sl1b") }
        assertTrue(screen.findViewById<View>(R.id.iv_featured_video).isShown)
        // po1 is the only media kept by u1, so the favourites hold only it.
        assertEquals(listOf(none, none, listOf("po1")), ids(tab(content, 1)))
        // Tab 3 is the video type, so only v1 and v2 show; this also leaves tab 3 selected.
        assertEquals(listOf(none, listOf("v1", "v2"), none), ids(tab(content, 3)))

        // a new media shows after pulling to refresh, which keeps the tab the user was on
        backend.store.upsert("contents", json(media("po2", poster, "Novo pôster", 6)))
        content.onRefresh()
        waitUntil { eventually { content.contentTypeAdapter.fragmentList[4].posterAdapter.content.size } == 2 }
        // Tab 3 was the last one selected, in the video check, and stays selected through the
        // refresh.
        assertEquals(3, pager(content).currentItem)
        // po2 was added with order 6, so it follows po1.
        assertEquals(listOf(none, none, listOf("po1", "po2")), ids(tab(content, 4)))
    }

    @Test
    fun myLibraryOpensTheFavourites() {
        startBackend(appData(library()))
        val main = openMain()
        main.findViewById<View>(R.id.fab_fast_menu).performClick()
        // The pause lets the fast menu open before its entry is tapped.
        idleFor(100)
        main.findViewById<View>(R.id.ll_hit_box_my_library).performClick()
        val content = shownContent(main)
        // A longer pause, so any tab switch after loading has happened before the position is
        // read.
        idleFor(1000)
        // My library lands on tab 1, the favourites.
        assertEquals(1, pager(content).currentItem)
        assertEquals(listOf(none, none, listOf("po1")), ids(tab(content, 1)))
    }

    @Test
    fun contentIsKeptAndLetGoFromRowsAndFeatured() {
        startBackend(appData(library()))
        val content = openContent()
        val general = tab(content, 0)
        // Row 1 of the general slides is sl2.
        row(general, R.id.rv_slides_content, 1).findViewById<View>(R.id.iv_toggle_like_content).performClick()
        waitUntil { "sl2" in kept() }
        waitUntil { heart(row(general, R.id.rv_slides_content, 1).findViewById(R.id.iv_toggle_like_content)) == R.drawable.ic_heart_red }

        // the featured slide's and video's hearts show the new state
        val slideLike = general.view!!.findViewById<View>(R.id.inc_share_like_content_fragment)
        slideLike.performClick()
        // The featured heart turns red right after the tap, which is checked before the store is
        // updated.
        assertEquals(R.drawable.ic_heart_red, heart(slideLike.findViewById(R.id.cus_iv_like)))
        waitUntil { "sl1" in kept() }
        slideLike.performClick()
        // A second tap restores the white heart and removes sl1 from the kept set.
        assertEquals(R.drawable.ic_heart_white, heart(slideLike.findViewById(R.id.cus_iv_like)))
        waitUntil { "sl1" !in kept() }
        val videoLike = general.view!!.findViewById<View>(R.id.inc_share_like_featured_video)
        videoLike.performClick()
        assertEquals(R.drawable.ic_heart_red, heart(videoLike.findViewById(R.id.cus_iv_like)))
        waitUntil { "v1" in kept() }

        // the poster let go leaves the favourites the next time they show
        val favourites = tab(content, 1)
        // sl1 was let go again above, so the favourites hold sl2, v1 and po1.
        waitUntil { ids(favourites) == listOf(listOf("sl2"), listOf("v1"), listOf("po1")) }
        row(favourites, R.id.rv_poster, 0).findViewById<View>(R.id.iv_toggle_like_content).performClick()
        waitUntil { "po1" !in kept() }
        // Leaving the favourites tab and coming back reloads it; only then does po1 disappear.
        tab(content, 2)
        tab(content, 1)
        waitUntil { ids(favourites) == listOf(listOf("sl2"), listOf("v1"), none) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun rowsShowTheirOwnItemsThumbnailAndSpeaker() {
        startBackend(appData(library()))
        // a slide without pages with a (blue) thumbnail of its own, and a poster kept by u1, both without a speaker
        backend.store.upsert("media", json("""{"id":"th1","contentType":"image/png",
            "data":"iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGNgYPiPhIjiAACOsw/xs6MvMwAAAABJRU5ErkJggg=="}"""))
        // The thumbnail url is built from the makadu.baseUrl system property and points at the
        // stored media th1.
        val thumbnail = URI(System.getProperty("makadu.baseUrl")).resolve("/media/th1").toString()
        // sl3 has no pages, an empty speaker name and a thumbnail of its own; po3 has an empty
        // speaker and is kept by u1 just below.
        backend.store.upsert("contents", json(media("sl3", slides, "Aula sem autor", 6, speaker = "")).apply { addProperty("thumbnailUrl", thumbnail) })
        backend.store.upsert("contents", json(media("po3", poster, "Pôster sem autor", 7, speaker = "")))
        backend.store.upsert("userContents", json("""{"id":"u1/po3","userId":"u1","mediaId":"po3"}"""))
        val content = openContent()

        // the favourites' poster row of po1 (by Bruno Lima) shows po3 once po1 is let go
        val favourites = tab(content, 1)
        // The favourites list po1 then po3, and po1's row shows a speaker name.
        row(favourites, R.id.rv_poster, 0).findViewById<View>(R.id.iv_toggle_like_content).performClick()
        waitUntil { "po1" !in kept() }
        tab(content, 2)
        tab(content, 1)
        waitUntil { ids(favourites)[2] == listOf("po3") }
        // The row that showed po1's named speaker now shows po3 with an empty owner text, so the
        // text has to be set on every binding.
        assertEquals("", row(favourites, R.id.rv_poster, 0).findViewById<TextView>(R.id.tv_slide_content_owner_item).text.toString())

        // the search's first row, of a slide with pages by Ana Souza, then shows sl3
        content.activity!!.findViewById<Toolbar>(R.id.t_timeline).menu.performIdentifierAction(R.id.action_search, 0)
        val search = follow() as ContentSearchActivity
        val list = search.findViewById<RecyclerView>(R.id.rv_content_search)
        // Binding row 0 once before filtering makes the later row 0 a reused row that showed a
        // named speaker.
        row(list, 0)
        // The query matches the descriptions of sl3 and po3, and row 0 is sl3.
        field(search.findViewById(R.id.msv_content_search)).setText("sem autor")
        assertEquals("", row(list, 0).findViewById<TextView>(R.id.tv_slide_content_owner_item).text.toString())
        val image = row(list, 0).findViewById<ImageView>(R.id.iv_slide_content_thumbnail_content)
        // The check waits until the image loaded from thumbnailUrl is drawn with the expected
        // first pixel.
        waitUntil { (image.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == Color.BLUE }
    }

    @Test
    fun eachMediaOpensInItsViewer() {
        startBackend(appData(library()))
        val general = tab(openContent(), 0)
        // Posters open in the image viewer.
        row(general, R.id.rv_poster, 0).performClick()
        assertTrue(viewer().second is ImageViewFragment)

        row(general, R.id.rv_slides_content, 0).performClick()
        val (slidesScreen, pages) = viewer()
        // Slides are shown in landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, slidesScreen.requestedOrientation)
        assertEquals(listOf("sl1a", "sl1b"), (pages as SlideViewerFragment).slideAdapter.items.map { it.id })
        // a page opens zoomed, from its url
        row(pages.view!!.findViewById(R.id.rv_slide_viewer), 1).findViewById<View>(R.id.iv_slide_viewer_item).performClick()
        val (zoom, image) = viewer()
        assertEquals("http://localhost:9/midia/sl1b", zoom.intent.getStringExtra("contentUrl"))
        assertTrue(image is ImageViewFragment)

        // a slide without pages shows itself
        row(general, R.id.rv_slides_content, 1).performClick()
        // sl2 has no children, so the slide viewer gets sl2 itself as its only page.
        assertEquals(listOf("sl2"), (viewer().second as SlideViewerFragment).slideAdapter.items.map { it.id })

        // Row 1 of the videos is v2.
        row(general, R.id.rv_video_list, 1).findViewById<View>(R.id.rl_video_talk_detail).performClick()
        val player = viewer().second as VideoViewerFragment
        val videoView = player.view!!.findViewById<ViewGroup>(R.id.sepv_media_video_player).getChildAt(0) as VideoView
        // VideoView keeps its uri in the private field mUri, which is read here by reflection to
        // check that v2's url was set.
        assertEquals("http://localhost:9/midia/v2", VideoView::class.java.getDeclaredField("mUri").apply { isAccessible = true }.get(videoView).toString())
        // its player stops with its view (as when the viewer goes to the back stack)
        player.fragmentManager!!.beginTransaction().detach(player).commitNow()
        assertEquals(ShadowVideoView.STOP, shadowOf(videoView).currentVideoState)
    }

    @Test
    fun searchFindsContentKeepsAndOpensIt() {
        startBackend(appData(library()))
        openContent().activity!!.findViewById<Toolbar>(R.id.t_timeline).menu.performIdentifierAction(R.id.action_search, 0)
        val search = follow() as ContentSearchActivity
        fun found() = search.contentSlidesAdapter.items.map { it.id }
        // All five media of e1 appear, in order of their order field; x1 of e2 is left out.
        assertEquals(listOf("sl1", "v1", "sl2", "po1", "v2"), found())
        val field = field(search.findViewById(R.id.msv_content_search))
        field.setText("posteres")  // the media type, without its accent
        assertEquals(listOf("po1"), found())
        // Upper-case partial text matches v2's description, so the search ignores case and matches
        // part of a word.
        field.setText("ENTREV")
        assertEquals(listOf("v2"), found())
        val list = search.findViewById<RecyclerView>(R.id.rv_content_search)
        // Keeping from a search row stores the media for u1, as the library rows do.
        row(list, 0).findViewById<ImageView>(R.id.iv_toggle_like_content).performClick()
        waitUntil { "v2" in kept() }
        row(list, 0).performClick()
        // v2 is a video, so it opens in the video viewer.
        assertTrue(viewer().second is VideoViewerFragment)
    }

    @Test
    fun anInstitutionWithoutEventShowsItsOwnLibrary() {
        // The library is seeded under inst1, and typeId 2 is passed to appData.
        startBackend(appData(library("inst1"), typeId = 2))
        // The content drawer entry is given inst1 as its owner, and the lists below come from
        // inst1's library.
        backend.store.find("hamburguers", HAMB_CONTENT)!!.addProperty("ownerId", "inst1")
        loggedIn("u1")
        // The app starts from the splash screen with u1 logged in; follow picks up the main screen
        // it starts.
        launch(SplashScreenActivity::class.java)
        val content = openContent(follow() as MainActivity)
        // The lists match e1's library because library("inst1") seeds the same media under inst1,
        // while x1 still belongs to e2.
        assertEquals(listOf(listOf("sl1", "sl2"), listOf("v1", "v2"), listOf("po1")), ids(tab(content, 0)))
        assertEquals(listOf(none, none, listOf("po1")), ids(tab(content, 1)))
        // Tab 2, the slide type, holds sl1 and sl2.
        assertEquals(listOf(listOf("sl1", "sl2"), none, none), ids(tab(content, 2)))
    }

    @Test
    fun aWebPageOpensInTheAppAndGoesBack() {
        startBackend(appData())
        val main = openMain()
        // Waits until the selected event's name shows, so the subscribe button acts on a loaded
        // event.
        waitUntil { text(main, R.id.tv_hamburguer_selected_event).isNotEmpty() }
        main.findViewById<View>(R.id.inc_btn_subscribe_navigation).performClick()
        val page = follow() as WebViewActivity
        val web = shadowOf(page.findViewById<WebView>(R.id.wv_generic))
        // The page loaded is e1's subscription page.
        assertEquals("https://inscricao.exemplo/e1", web.lastLoadedUrl)
        fun back() = page.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        web.setCanGoBack(true)  // the user followed a link
        // With history, back goes back one page and keeps the screen open.
        back()
        assertEquals(1, web.goBackInvocations)
        assertFalse(page.isFinishing)
        web.setCanGoBack(false)
        // Without history, back finishes the screen.
        back()
        assertTrue(page.isFinishing)
    }
}
