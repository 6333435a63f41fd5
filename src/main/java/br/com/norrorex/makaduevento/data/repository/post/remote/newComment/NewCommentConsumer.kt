/*
 * Handles the reply to posting a comment, where the reply carries an id string. Only an id
 * different from emptyGUID counts as success and reloads the comments of postId. The keyboard is
 * hidden whatever the result, using the focused view and context that the screen supplies.
 */
package br.com.norrorex.makaduevento.data.repository.post.remote.newComment

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.commentList.CommentViewContract
import br.com.norrorex.makaduevento.utils.emptyGUID
import br.com.norrorex.makaduevento.utils.hideKeyboard

/**
 * T is bound to a POST wrapper whose response is a String id.
 */
class NewCommentConsumer<T : DefaultWrapperPOST<String>>(
    val postId: String,
    val commentViewContract: CommentViewContract,
    progressDialog: ProgressDialog,
    lockScreen: Boolean = false,
    resMessage: Int = R.string.str_message_loading_default
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {

    override fun onAccept(t: T) {

        //verifica se o id retornado é diferente do emptyGuid
        if (t.response != emptyGUID) {
            //envio ocorreu com sucesso
            commentViewContract.loadComments(postId)

        }
        //esconde o teclado
        hideKeyboard(commentViewContract.returnCurrentFocus(), commentViewContract.returnContext())
    }

}
