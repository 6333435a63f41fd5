package br.com.norrorex.makaduevento

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.TimelineAdapter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Data and screen helpers of the timeline, post, comment, forum and notification tests. */
abstract class SocialTestBase : AppTest() {

    /** Starts the backend with the app data, the users u2 and u3 (verified), and [more] JSON members. */
    fun social(more: String = "") {
        startBackend(appData(more))
        listOf("""{"id":"u2","name":"Bruno","surname":"Lima","email":"bruno@exemplo.com.br"}""",
            """{"id":"u3","name":"Carla","surname":"Reis","email":"carla@exemplo.com.br","verified":true}""")
            .forEach { backend.store.upsert("users", JsonParser.parseString(it).asJsonObject) }
    }

    fun post(id: String, text: String, user: String = "u2", day: Int = 1, feed: String = "\"eventId\":\"e1\"", more: String = "") =
        """{"id":"$id",$feed,"text":"$text","userId":"$user","datePosted":"2026-11-%02dT10:00:00","postType":1,
        "featuredColor":"","likeCount":0,"commentCount":0,"likedBy":[],"medias":[]$more}""".format(day)

    fun talk(id: String, title: String) = """{"id":"$id","eventId":"e1","title":"$title","room":"Sala 1","category":"Geral",
        "description":"","featuredColor":"","startDate":"2030-12-18T09:00:00","endDate":"2030-12-18T10:00:00","favoritedBy":[]}"""

    fun stored(collection: String, id: String): JsonObject = backend.store.find(collection, id)!!

    fun rows(main: MainActivity): RecyclerView = main.findViewById(R.id.rv_timeline)
    fun fragment(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("frag_timeline_view") as TimelineFragment
    fun adapter(main: MainActivity) = rows(main).adapter as TimelineAdapter

    /** The texts of the timeline's posts, in order. */
    fun texts(main: MainActivity) = adapter(main).timeline.posts.map { it.text }

    /** The timeline row of the post with [text]. */
    fun postRow(main: MainActivity, text: String): View {
        val adapter = adapter(main)
        waitUntil { adapter.timeline.posts.any { it.text == text } }
        val position = (0 until adapter.itemCount).first { adapter.getItemViewType(it) != 4 && adapter.getPostAt(it).text == text }
        return row(rows(main), position)
    }

    /** Every view of a hierarchy. */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The texts the activity shows (snackbars included). */
    fun shown(activity: Activity): List<String> {
        idleFor(100)
        return views(activity.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
    }

    /** The controller of a running activity, to take it through the system's lifecycle steps. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> controllerOf(activity: T): ActivityController<T> {
        val shadow: Any = shadowOf(activity)
        var type: Class<*> = shadow.javaClass
        while (type.declaredFields.none { it.name == "controller" }) type = type.superclass
        return type.getDeclaredField("controller").apply { isAccessible = true }.get(shadow) as ActivityController<T>
    }

    /** Taps [anchor] and picks [title] in the popup menu it opens. */
    fun pick(anchor: View, title: Int) {
        anchor.performClick()
        idleFor(100)
        val list = views(shadowOf(app).latestPopupWindow.contentView).filterIsInstance<ListView>().first()
        val name = app.getString(title)
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == name }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        idleFor(100)
    }

    /** The titles of the popup menu that [anchor] opens. */
    fun menuOf(anchor: View): List<String> {
        anchor.performClick()
        idleFor(100)
        val list = views(shadowOf(app).latestPopupWindow.contentView).filterIsInstance<ListView>().first()
        return (0 until list.adapter.count).map { (list.adapter.getItem(it) as MenuItem).title.toString() }
            .also { shadowOf(app).latestPopupWindow.dismiss() }
    }
}
