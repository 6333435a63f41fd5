/*
 * Handles the reply to creating an institution post by returning the new-post screen to the
 * timeline.
 */
package br.com.norrorex.makaduevento.data.repository.post.remote.newPostInstitution

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.institutions.PostResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.newPost.PostViewContract

class NewPostInstitutionConsumer<T : DefaultWrapperPOST<PostResponseDTO>>(
        val postViewContract: PostViewContract,
        progressDialog: ProgressDialog,
        lockScreen: Boolean = false,
        resMessage: Int = R.string.str_message_loading_default
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {

    override fun onAccept(t: T) {
        // The PostResponseDTO in t.response is never read, so any reply that reaches onAccept
        // leads back to the timeline.
        postViewContract.returnToTimeline()
    }

}
