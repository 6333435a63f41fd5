/*
 * Turns a fetched full post into a PostLocal tied to discussionId, shows it on the comment screen,
 * then stores the post and its comments in the default Realm. Both writes happen in one
 * transaction. The screen is filled before the database write, so the display does not wait on it.
 */
package br.com.norrorex.makaduevento.data.repository.post.remote.getPostFull

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.comment.PostFullDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.commentList.CommentViewContract

import io.realm.Realm

class GetPostFullConsumer<T : DefaultWrapperGET<PostFullDTO>>(
    val postViewContract: CommentViewContract,
    val discussionId: String,
    progressDialog: ProgressDialog,
    lockScreen: Boolean = false,
    resMessage: Int = R.string.str_message_loading_default
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {
    override fun onAccept(t: T) {

        // The instance from getDefaultInstance must be closed when done, which happens after the
        // transaction finishes.
        val realm = Realm.getDefaultInstance()

        // discussionId is passed in from outside, because the stored post is linked to its
        // discussion by this value.
        val postLocal = PostLocal(t.response, discussionId)

        postViewContract.fillPostData(postLocal)

        //Insere no Banco
        realm.executeTransaction { bgRealM ->
            //salva a discussão
            bgRealM.insertOrUpdate(postLocal)

            //salva os comentários
            bgRealM.insertOrUpdate(t.response.comments)

        }

        realm.close()
    }

}
