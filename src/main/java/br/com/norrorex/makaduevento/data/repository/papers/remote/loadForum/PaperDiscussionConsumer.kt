/*
 * Mirrors the posts of one discussion forum from a server response into the local Realm database.
 * When the response arrives, onAccept converts each PostDTO into a PostLocal tagged with
 * discussionId. It then deletes the cached posts of that discussion whose ids are absent from the
 * response and upserts the rest, so the local store for that discussion matches what the server
 * returned.
 */
package br.com.norrorex.makaduevento.data.repository.papers.remote.loadForum

import android.app.ProgressDialog
import android.content.Context

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.utils.notIn

import io.realm.Realm

class PaperDiscussionConsumer<T : DefaultWrapperGET<List<PostDTO>>>(
    val discussionId: String,
    val context: Context,
    progress: ProgressDialog,
    lockScreen: Boolean = false,
    resMessage: Int = R.string.str_message_loading_default) :
    NorrorexConsumer<T>(progress, lockScreen, resMessage) {

    override fun onAccept(t: T) {
        val posts = t.response.map { PostLocal(it, discussionId) }
        val realm = Realm.getDefaultInstance()
        // Cached posts of this discussion that the server no longer returns
        val stale = realm.where(PostLocal::class.java)
            .equalTo("discussionId", discussionId)
            .notIn("id", posts.map { it.id }.toTypedArray())
            .findAll()
        // The deletion and the upsert run in one Realm transaction, so both changes commit
        // together or not at all.
        realm.executeTransaction {
            stale.deleteAllFromRealm()
            it.insertOrUpdate(posts)
        }
        realm.close()
    }

}
