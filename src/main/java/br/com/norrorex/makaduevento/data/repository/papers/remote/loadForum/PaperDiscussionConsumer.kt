package br.com.norrorex.makaduevento.data.repository.papers.remote.loadForum

import android.app.ProgressDialog
import android.content.Context

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer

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
        realm.where(PostLocal::class.java)
            .equalTo("discussionId", discussionId)
            .findAll()
        realm.executeTransaction {
            it.insertOrUpdate(posts)
        }
        realm.close()
    }

}
