/*
 * Drives the timeline's post features through Robolectric against the test backend. Each test
 * seeds backend.store with social or direct upserts, opens the main screen and acts on post rows
 * by clicking views or picking menu entries. It then polls with waitUntil until the store or the
 * visible list shows the change. Tests also write the store mid-test to set up conditions, such as
 * a post removed while its row is still shown. Screens opened by a click are reached through
 * follow(), and PostActivity input goes through send.
 */
package br.com.norrorex.makaduevento

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import backend.string
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mediaViewer.MediaViewerActivity
import br.com.norrorex.makaduevento.ui.screen.newPost.PostActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URI
import java.util.Base64

/** Posts on the timeline: like, new post with text or image, edit, delete, report, the image full screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostTest : SocialTestBase() {

    /**
     * Encodes a 40 by 30 bitmap filled with blue as PNG bytes. It serves both as a gallery file
     * and as base64 media data, so the app gets an image it can really decode.
     */
    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { Canvas(this).drawColor(Color.BLUE) }
            .compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * Finds stored posts by exact text, so a test can wait for a post it did not seed and whose id
     * it does not know.
     */
    private fun posts(text: String) = backend.store.filter("posts") { it.string("text") == text }

    /**
     * Types the body and presses the create icon. The same pair serves new posts and edits,
     * because the edit screen opens with the existing body in this field, as the edit test checks.
     */
    private fun send(screen: PostActivity, text: String) {
        screen.findViewById<EditText>(R.id.et_post_body_ask_question).setText(text)
        screen.findViewById<View>(R.id.iv_create_post_ask_question).performClick()
    }

    @Test
    fun postIsLikedAndUnliked() {
        social(""""posts":[${post("p1", "Bom dia")},${post("p2", "Boa tarde", day = 2)}]""")
        val main = openMain()
        postRow(main, "Bom dia").findViewById<View>(R.id.ll_like_hitbox).performClick()
        // The like reaches the backend asynchronously, so the stored likedBy array is polled
        // before the row's counter is read.
        waitUntil { stored("posts", "p1").getAsJsonArray("likedBy").size() == 1 }
        assertEquals("1", postRow(main, "Bom dia").findViewById<TextView>(R.id.tv_cip_like_count).text.toString())
        // the author is told
        assertEquals(4, backend.store.filter("notifications") { it.string("userId") == "u2" }.single().get("notificationType").asInt)

        // A second click on the same hitbox toggles the like off and empties likedBy. p2 keeping a
        // likeCount of 0 shows the clicks touched only the tapped row.
        postRow(main, "Bom dia").findViewById<View>(R.id.ll_like_hitbox).performClick()
        waitUntil { stored("posts", "p1").getAsJsonArray("likedBy").size() == 0 }
        assertEquals("0", postRow(main, "Bom dia").findViewById<TextView>(R.id.tv_cip_like_count).text.toString())
        assertEquals(0, stored("posts", "p2").get("likeCount").asInt)
    }

    @Test
    fun newPostsWithTextAndWithImage() {
        social(""""posts":[${post("p1", "Bom dia")}]""")
        val main = openMain()
        // Waits for the timeline to list rows before opening the composer from tv_post_text.
        waitUntil { texts(main).isNotEmpty() }
        main.findViewById<View>(R.id.tv_post_text).performClick()
        send(follow() as PostActivity, "Começou a abertura")
        waitUntil { posts("Começou a abertura").isNotEmpty() }
        Thread.sleep(1000) // the backend dates posts to the second: the next one is newer

        // an image from the gallery
        main.findViewById<View>(R.id.iv_post_media).performClick()
        val screen = follow() as PostActivity
        // Storage permissions are granted before the add-media button is pressed. After item 1 of
        // the source dialog, the activity started for result is answered with RESULT_OK and the
        // URI of a PNG written to the cache dir.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        screen.findViewById<View>(R.id.cwb_add_media).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val file = File(app.cacheDir, "foto.png").apply { writeBytes(png()) }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The media-attached message marks the picked result as handled, so the post is sent only
        // after it shows.
        waitUntil { shown(screen).contains(app.getString(R.string.str_message_media_attached)) }
        send(screen, "Auditório lotado")
        waitUntil { posts("Auditório lotado").isNotEmpty() }

        // onRefresh reloads the feed. The image post, created at least a second later, heads the
        // list, and only it shows iv_post_image.
        fragment(main).onRefresh()
        waitUntil { texts(main).take(2) == listOf("Auditório lotado", "Começou a abertura") }
        assertEquals(View.VISIBLE, postRow(main, "Auditório lotado").findViewById<View>(R.id.iv_post_image).visibility)
        assertEquals(View.GONE, postRow(main, "Começou a abertura").findViewById<View>(R.id.iv_post_image).visibility)
    }

    @Test
    fun anEmptyPostIsRefusedAndAnUnsentOneKept() {
        social()
        val main = openMain()
        main.findViewById<View>(R.id.tv_post_text).performClick()
        val screen = follow() as PostActivity
        // An empty body with no media is refused on the screen: the warning shows, nothing reaches
        // posts after 500 ms of idling, and the screen stays open.
        send(screen, "")
        assertTrue(shown(screen).contains(app.getString(R.string.str_message_picture_and_body_post_empty)))
        idleFor(500)
        assertTrue(backend.store.all("posts").isEmpty())
        assertFalse(screen.isFinishing)

        // With the backend down, a non-empty post fails with the default connection error, and the
        // screen still stays open with the typed text.
        backendDown()
        send(screen, "Bom dia")
        waitUntil { shown(screen).contains(app.getString(R.string.str_message_connection_error_default)) }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun ownPostIsEditedAndDeleted() {
        // p1 is written by u1, whose menu offers edit and delete in these tests. p2 is seeded with
        // day = 2.
        social(""""talks":[${talk("t1", "Abertura")}],"posts":[${post("p1", "Meu texto", user = "u1")},${post("p2", "Outro", day = 2)}]""")
        val main = openMain()
        // pick opens the row's overflow menu and chooses the entry by its string. Edit opens
        // PostActivity prefilled with the current text.
        pick(postRow(main, "Meu texto").findViewById(R.id.iv_post_menu), R.string.social_label_edit_post)
        val screen = follow() as PostActivity
        assertEquals("Meu texto", screen.findViewById<EditText>(R.id.et_post_body_ask_question).text.toString())
        send(screen, "Texto editado")
        waitUntil { stored("posts", "p1").string("text") == "Texto editado" }
        fragment(main).onRefresh()
        // After the refresh, p2 still sorts ahead of the edited p1, so editing does not move a
        // post up.
        waitUntil { texts(main) == listOf("Outro", "Texto editado") }

        // the next-talks row comes first: the deleted post is the one of the row
        pick(postRow(main, "Texto editado").findViewById(R.id.iv_post_menu), R.string.social_label_delete)
        waitUntil { texts(main) == listOf("Outro") }
        // Deleting removes the document from the store, not just the row, and the deletion message
        // is shown on the main screen.
        assertEquals(null, backend.store.find("posts", "p1"))
        assertTrue(shown(main).contains(app.getString(R.string.str_message_post_deleted)))
    }

    @Test
    fun menusFollowTheAuthorAndAVerifiedUserDeletesAnyPost() {
        social(""""posts":[${post("p1", "Meu texto", user = "u1")},${post("p2", "Outro", day = 2)}]""")
        val main = openMain()
        // The author's menu holds exactly edit and delete, in that order. Another user's post
        // offers only report.
        assertEquals(listOf(app.getString(R.string.social_label_edit_post), app.getString(R.string.social_label_delete)),
            menuOf(postRow(main, "Meu texto").findViewById(R.id.iv_post_menu)))
        assertEquals(listOf(app.getString(R.string.social_label_report)), menuOf(postRow(main, "Outro").findViewById(R.id.iv_post_menu)))

        // A second main screen opens as u3, which is offered delete on p1 although u1 wrote it,
        // and the delete reaches the store.
        val moderator = openMain("u3")
        pick(postRow(moderator, "Meu texto").findViewById(R.id.iv_post_menu), R.string.social_label_delete)
        waitUntil { texts(moderator) == listOf("Outro") }
        assertEquals(null, backend.store.find("posts", "p1"))
    }

    @Test
    fun postIsReportedOnceItExists() {
        social(""""posts":[${post("p1", "Spam")},${post("p2", "Outro", day = 2)}]""")
        val main = openMain()
        pick(postRow(main, "Spam").findViewById(R.id.iv_post_menu), R.string.social_label_report)
        (ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog).listView.performItemClick(null, 0, 0)
        // Picking the first report option sends it. The stored report records the post, the
        // reporting user and the chosen option's id, and single() also checks that only one report
        // was stored.
        waitUntil { shown(main).contains(app.getString(R.string.str_message_error_report_sent)) }
        val report = backend.store.all("postReports").single()
        assertEquals(listOf("p1", "u1", "27a963e7-5fa7-4893-ad01-91c4fe3ded8e"),
            listOf(report.string("postId"), report.string("userId"), report.string("postReportOptionId")))

        // a post already gone can't be reported
        backend.store.remove("posts") { it.string("id") == "p2" }
        // p2 is gone from the store while its row is still shown, so this report targets a post
        // the backend no longer has. The not-sent message appears and the report count stays at 1.
        pick(postRow(main, "Outro").findViewById(R.id.iv_post_menu), R.string.social_label_report)
        (ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog).listView.performItemClick(null, 0, 0)
        waitUntil { shown(main).contains(app.getString(R.string.str_message_error_report_not_sent)) }
        assertEquals(1, backend.store.all("postReports").size)
    }

    @Test
    fun postImageOpensFullScreen() {
        social()
        // The PNG is stored base64-encoded as media img1 with its content type.
        backend.store.upsert("media", JsonParser.parseString("""{"id":"img1","contentType":"image/png",
            "data":"${Base64.getEncoder().encodeToString(png())}"}""").asJsonObject)
        // The media URL is resolved against the makadu.baseUrl system property, so the viewer
        // downloads from the test backend.
        val url = URI(System.getProperty("makadu.baseUrl")).resolve("/media/img1").toString()
        backend.store.upsert("posts", JsonParser.parseString(post("p1", "Foto", more = ""","medias":[{"id":"img1","url":"$url","description":""}]""")).asJsonObject)
        val main = openMain()
        postRow(main, "Foto").findViewById<View>(R.id.iv_post_image).performClick()
        val viewer = follow() as MediaViewerActivity
        val image = viewer.findViewById<ImageView>(R.id.iv_image_viewer)
        // The viewer's drawable is polled rather than read at once, since the image arrives from
        // the backend URL.
        waitUntil { image.drawable != null }
        assertNotNull(image.drawable)
    }
}
