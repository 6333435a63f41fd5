/*
 * Exercises the comment list opened from a timeline post, and the discussion forum inside a talk's
 * detail screen, seeding data through social and checking the screens against backend.store.
 * comment builds comment JSON tied to post p1. commentsOf and stored read the results back, and
 * write types into the field and taps the send icon. In the first test the main activity is paused
 * and stopped while the comment screen is on top. The same controller is restarted at the end, so
 * the test can check how the timeline reacts to changes made on the comment screen.
 */
package br.com.norrorex.makaduevento

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.string
import br.com.norrorex.makaduevento.ui.custom.components.discussionForum.DiscussionForumFragment
import br.com.norrorex.makaduevento.ui.screen.commentList.CommentActivity
import br.com.norrorex.makaduevento.ui.screen.talkDetail.TalkDetailActivity
import br.com.norrorex.makaduevento.ui.screen.userProfile.UserProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** A post's comments (CommentActivity) and a talk's discussion forum. */
class CommentTest : SocialTestBase() {

    /**
     * postId is fixed to p1, and likeCount is 1 when likedBy is given and 0 otherwise. likedBy is
     * inserted as raw JSON, so callers pass a quoted id such as "\"u2\"".
     */
    private fun comment(id: String, user: String, text: String, hour: Int, likedBy: String = "") =
        """{"id":"$id","postId":"p1","userId":"$user","text":"$text","dateCreated":"2026-11-01T${hour}:00:00",
        "likeCount":${if (likedBy.isEmpty()) 0 else 1},"likedBy":[$likedBy]}"""

    /**
     * Reads back the stored comments of one post; used to check deletions and refused comments.
     */
    private fun commentsOf(post: String) = backend.store.filter("comments") { it.string("postId") == post }

    private fun write(screen: CommentActivity, text: String) {
        // Focus is requested before the text is set, as when a user taps the field.
        screen.findViewById<EditText>(R.id.et_post_to_forum).apply { requestFocus(); setText(text) }
        screen.findViewById<View>(R.id.iv_post_question_talk_detail).performClick()
    }

    @Test
    fun commentsAreReadAddedLikedAndDeleted() {
        // Seed: p1 has three comments (k1 by u2, k2 by u3 and liked by u2, k3 by u1). Its
        // commentCount of 3 matches them, and it is already liked by u1.
        social(""""talks":[${talk("t1", "Abertura")}],
            "posts":[${post("p1", "Bom dia", more = ""","commentCount":3,"likeCount":1,"likedBy":["u1"]""")},${post("p2", "Outro", day = 2)}],
            "comments":[${comment("k1", "u2", "Primeiro", 11)},${comment("k2", "u3", "Segundo", 12, "\"u2\"")},${comment("k3", "u1", "Meu", 13)}]""")
        val main = openMain()
        postRow(main, "Bom dia").findViewById<View>(R.id.ll_comment_hitbox).performClick()
        // The controller is kept so that the same main activity can be restarted at the end of the
        // test, after the comment screen.
        val paused = controllerOf(main).pause().stop()
        val screen = follow() as CommentActivity
        val header = screen.findViewById<View>(R.id.inc_post_comment_list)
        val list = screen.findViewById<RecyclerView>(R.id.rv_comment_list)
        waitUntil { list.adapter!!.itemCount == 3 }
        assertEquals("Bom dia", header.findViewById<TextView>(R.id.tv_post_body).text.toString())
        // Rows follow the creation hours 11, 12 and 13.
        assertEquals(listOf("Primeiro", "Segundo", "Meu"), (0..2).map { row(list, it).findViewById<TextView>(R.id.tv_comment_body).text.toString() })

        write(screen, "Concordo")
        waitUntil { list.adapter!!.itemCount == 4 }
        assertEquals("Concordo", row(list, 3).findViewById<TextView>(R.id.tv_comment_body).text.toString())
        // Worked count: commentCount goes from the seeded 3 to 4 with the new comment.
        assertEquals(4, stored("posts", "p1").get("commentCount").asInt)
        // u2 is p1's author, as the header's profile link shows below, so the new comment notifies
        // u2 with notificationType 1.
        assertTrue(backend.store.all("notifications").any { it.string("userId") == "u2" && it.get("notificationType").asInt == 1 })

        // k1 starts with no likes; the first tap adds one entry and the second removes it, so the
        // like toggles.
        row(list, 0).findViewById<View>(R.id.ll_like_hitbox).performClick()
        waitUntil { stored("comments", "k1").getAsJsonArray("likedBy").size() == 1 }
        row(list, 0).findViewById<View>(R.id.ll_like_hitbox).performClick()
        waitUntil { stored("comments", "k1").getAsJsonArray("likedBy").size() == 0 }

        // Row 2 is k3, the only comment by u1, so its menu offers delete.
        pick(row(list, 2).findViewById(R.id.iv_post_menu), R.string.social_label_delete)
        waitUntil { commentsOf("p1").none { it.string("id") == "k3" } }
        // The list drops from 4 rows to 3.
        assertEquals(3, list.adapter!!.itemCount)

        // Row 1 is k2, whose author is u3.
        row(list, 1).findViewById<View>(R.id.tv_user_name_post).performClick()
        assertEquals("u3", nextStarted()!!.getStringExtra("userId"))
        header.findViewById<View>(R.id.tv_user_name_post).performClick()
        val profile = nextStarted()!!
        assertEquals(UserProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("u2", profile.getStringExtra("userId"))

        // un-liking the post here reaches the backend, and the timeline's row follows on return
        header.findViewById<View>(R.id.ll_like_hitbox).performClick()
        waitUntil { stored("posts", "p1").getAsJsonArray("likedBy").size() == 0 }
        paused.restart().resume()
        waitUntil { postRow(main, "Bom dia").findViewById<TextView>(R.id.tv_cip_like_count).text.toString() == "0" }
        // p2, built with day = 2, is listed above p1.
        assertEquals(listOf("Outro", "Bom dia"), texts(main))
    }

    @Test
    fun ownCommentShowsItsMenuInAReusedRow() {
        social(""""posts":[${post("p1", "Bom dia")}],"comments":[${comment("k1", "u2", "Primeiro", 11)},${comment("k2", "u1", "Meu", 12)}]""")
        postRow(openMain(), "Bom dia").findViewById<View>(R.id.ll_comment_hitbox).performClick()
        val screen = follow() as CommentActivity
        val list = screen.findViewById<RecyclerView>(R.id.rv_comment_list)
        waitUntil { list.adapter!!.itemCount == 2 }
        // Row 0 holds k1 by u2, so its menu is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById<View>(R.id.iv_post_menu).visibility)
        // the other comment is deleted meanwhile: on the reload after a new one, one's own takes its row
        backend.store.remove("comments") { it.string("id") == "k1" }
        write(screen, "Concordo")
        // Once k1 is gone, u1's comment moves to row 0, a row first bound for another user's
        // comment.
        waitUntil { row(list, 0).findViewById<TextView>(R.id.tv_comment_body).text.toString() == "Meu" }
        // The menu must show again in that row, so its visibility has to be set on every binding,
        // not only hidden.
        assertEquals(View.VISIBLE, row(list, 0).findViewById<View>(R.id.iv_post_menu).visibility)
    }

    @Test
    fun anEmptyCommentIsRefused() {
        social(""""posts":[${post("p1", "Bom dia")}]""")
        val main = openMain()
        postRow(main, "Bom dia").findViewById<View>(R.id.ll_comment_hitbox).performClick()
        val screen = follow() as CommentActivity
        write(screen, "")
        // The error appears at once, without waiting.
        assertTrue(shown(screen).contains(app.getString(R.string.str_message_required_field)))
        // The pause leaves any request time to arrive before the check that nothing was stored.
        idleFor(500)
        assertTrue(commentsOf("p1").isEmpty())
    }

    @Test
    fun talkForumIsReadLikedCommentedAndReported() {
        // f1 and f2 belong to talk t1 through talkId; p1 does not, and must stay out of the forum.
        social(""""talks":[${talk("t1", "Abertura")}],"posts":[${post("f1", "Qual a dose?", feed = "\"talkId\":\"t1\"")},
            ${post("f2", "E em crianças?", day = 2, feed = "\"talkId\":\"t1\"")},${post("p1", "Bom dia")}]""")
        val main = openMain()
        // The first timeline row holds the next-talks list, whose first item opens the talk's
        // detail.
        row(row(rows(main), 0).findViewById(R.id.rv_next_talk), 0).findViewById<View>(R.id.cl_next_talks_item).performClick()
        val talk = follow() as TalkDetailActivity
        val forum = talk.findViewById<RecyclerView>(R.id.rv_discussion_forum)
        // Two forum posts, f1 and f2; p1 is excluded.
        waitUntil { forum.adapter!!.itemCount == 2 }
        // f2, built with day = 2, comes first, so row 1 is f1.
        assertEquals("E em crianças?", row(forum, 0).findViewById<TextView>(R.id.tv_post_body).text.toString())

        row(forum, 1).findViewById<View>(R.id.ll_like_hitbox).performClick()
        waitUntil { stored("posts", "f1").getAsJsonArray("likedBy").size() == 1 }

        row(forum, 1).findViewById<View>(R.id.ll_comment_hitbox).performClick()
        val comments = nextStarted()!!
        assertEquals(CommentActivity::class.java.name, comments.component!!.className)
        // Both the post id and the talk id reach the comment screen, as postId and discussionId.
        assertEquals(listOf("f1", "t1"), listOf(comments.getStringExtra("postId"), comments.getStringExtra("discussionId")))

        pick(row(forum, 0).findViewById(R.id.iv_post_menu), R.string.social_label_report)
        (ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog).listView.performItemClick(null, 0, 0)
        waitUntil { backend.store.all("postReports").isNotEmpty() }
        // Exactly one report is stored, for f2, the post in row 0.
        assertEquals("f2", backend.store.all("postReports").single().string("postId"))

        // a forum made without arguments opens empty
        val bare = DiscussionForumFragment.getInstance()
        talk.supportFragmentManager.beginTransaction().add(bare, "bare").commitNow()
        // With no arguments the discussion id is the empty string rather than null.
        assertEquals("", bare.discussionId)
    }
}
