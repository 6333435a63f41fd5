/*
 * Reads the reply to a post report. The returned string is compared with emptyGUID to choose
 * between the not-sent and sent messages on the PostDeleter view. Dialog and lock handling belong
 * to NorrorexConsumer.
 */
package br.com.norrorex.makaduevento.data.repository.timeline.remote

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.custom.interfaces.PostDeleter
import br.com.norrorex.makaduevento.utils.emptyGUID

class ReportPostConsumer<T : DefaultWrapperPOST<String>>(
        progressDialog: ProgressDialog,
        val viewContract: PostDeleter,
        lockScreen: Boolean = false,
        resMessage: Int = R.string.str_message_loading_default) :
        NorrorexConsumer<T>(
                progressDialog,
                lockScreen,
                resMessage
        ) {

    override fun onAccept(t: T) {
        // Only an exact match with emptyGUID counts as failure. Any other string, and also a null
        // response, leads to reportSentMessage.
        if(t.response == emptyGUID) {
            viewContract.reportNotSentMessage()
        } else {
            viewContract.reportSentMessage()
        }
    }

}
