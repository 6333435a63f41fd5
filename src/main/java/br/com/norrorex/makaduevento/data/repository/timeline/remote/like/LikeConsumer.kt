/*
 * Logs the response string of a successful like request; every constructor argument is passed
 * unchanged to NorrorexConsumer.
 */
package br.com.norrorex.makaduevento.data.repository.timeline.remote.like

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.utils.logD

class LikeConsumer<T: DefaultWrapperGET<String>>(progressDialog: ProgressDialog,
                                                 lockScreen: Boolean = false,
                                                 resMessage: Int = R.string.str_message_loading_default): NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {
    override fun onAccept(t: T) {
        // Logging is the only thing done with the result here.
        t.response.logD()
    }
}
