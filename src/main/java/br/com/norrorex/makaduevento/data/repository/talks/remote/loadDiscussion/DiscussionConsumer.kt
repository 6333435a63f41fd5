/*
 * Syncs the local Realm store with the posts of one discussion returned by the network. Each post
 * DTO is wrapped with the discussion id. Then, in a single transaction, stored posts of that
 * discussion whose ids are missing from the response are deleted, and the received posts are
 * inserted or updated. No view is called, so screens only see the change by reading Realm.
 */
package br.com.norrorex.makaduevento.data.repository.talks.remote.loadDiscussion

import android.app.ProgressDialog
import android.content.Context

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.utils.notIn

import io.realm.Realm

class DiscussionConsumer<T : DefaultWrapperGET<List<PostDTO>>>(
        val discussionId: String,
        val context: Context,
        progressDialog: ProgressDialog,
        lockScreen: Boolean = false,
        resMessage:Int = R.string.str_message_loading_default) :
        NorrorexConsumer<T>(progressDialog,lockScreen, resMessage) {

    override fun onAccept(t: T) {
        val listPost = t.response
                .map {
                    PostLocal(it, discussionId)
                }
        Realm.getDefaultInstance().run{

            val listIds = listPost.map { it.id }

            // This only builds the query. It is evaluated by findAll inside the transaction, and
            // it is scoped to this discussion so posts of other discussions are never removed.
            val stalePosts = where(PostLocal::class.java)
                    .equalTo("discussionId", discussionId)
                    .notIn("id", listIds.toTypedArray())

            executeTransaction {
                stalePosts.findAll().deleteAllFromRealm()
                insertOrUpdate(listPost)
            }
            close()
        }
    }
}
