/*
 * Handles the reply to a post deletion request. The Boolean response decides whether the
 * PostDeleter view is told that the post at the stored index was deleted, or that deletion failed.
 * The progress dialog, screen lock and loading message go to NorrorexConsumer.
 */
package br.com.norrorex.makaduevento.data.repository.timeline.remote

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.custom.interfaces.PostDeleter

class DeletePostConsumer<T : DefaultWrapperGET<Boolean>>(
        val viewContract: PostDeleter,
        val index: Int,
        progressDialog: ProgressDialog,
        lockScreen: Boolean = false,
        resMessage: Int = R.string.str_message_loading_default) :
        NorrorexConsumer<T>(
                progressDialog,
                lockScreen,
                resMessage
        ) {

    override fun onAccept(t: T) {
        // The `!!` throws a NullPointerException when the wrapper has no response, so neither view
        // message is shown in that case.
        if (t.response!!) {
            viewContract.showMessagePostDeleted(index)
        } else {
            viewContract.showMessagePostNotDeleted()
        }
    }

}
