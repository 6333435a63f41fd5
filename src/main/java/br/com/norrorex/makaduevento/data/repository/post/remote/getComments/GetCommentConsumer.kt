/*
 * Hands a fetched list of comments to the comment screen. The progress dialog, lock flag and
 * message resource go straight to NorrorexConsumer without being used here.
 */
package br.com.norrorex.makaduevento.data.repository.post.remote.getComments

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.comment.CommentDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.commentList.CommentViewContract

class GetCommentConsumer<T : DefaultWrapperGET<List<CommentDTOLocal>>>(
    val commentViewContract: CommentViewContract,
    progressDialog: ProgressDialog,
    lockScreen: Boolean = false,
    resMessage: Int = R.string.str_message_loading_default
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {
    override fun onAccept(t: T) {

        // toMutableList builds a new list, so the screen receives its own copy and not the
        // wrapper's list.
        commentViewContract.setCommentList(t.response.toMutableList())

    }

}
