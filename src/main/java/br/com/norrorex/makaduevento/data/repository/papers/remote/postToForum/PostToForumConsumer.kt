/*
 * Handles the reply to a forum post from the paper-detail screen: the wrapper's response string is
 * compared with emptyGUID, and only a different value makes the view run onPostSent.
 */
package br.com.norrorex.makaduevento.data.repository.papers.remote.postToForum

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.paperDetail.PaperDetailViewContract
import br.com.norrorex.makaduevento.utils.emptyGUID

class PostToForumConsumer<T : DefaultWrapperGET<String>> (
    val viewContract: PaperDetailViewContract,
    progressDialog: ProgressDialog,
    lockScreen : Boolean = false,
    resMessage: Int = R.string.str_message_loading_default
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage)
{
    override fun onAccept(t: T) {
        // When the response equals emptyGUID, nothing is signalled to the view.
        if (t.response != emptyGUID) {
            viewContract.onPostSent()
        }
    }
}
