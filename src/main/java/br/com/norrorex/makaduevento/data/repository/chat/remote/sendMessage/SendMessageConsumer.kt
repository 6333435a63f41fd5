/*
 * Turns the Boolean result of a send-message request into a chat view action. True asks the view
 * to reload, and false shows the sending error. Loading dialog settings pass straight through to
 * NorrorexConsumer.
 */
package br.com.norrorex.makaduevento.data.repository.chat.remote.sendMessage

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.chat.ChatViewContract

class SendMessageConsumer<T: DefaultWrapperGET<Boolean>>(
        val viewContract: ChatViewContract, progressDialog: ProgressDialog, lockScreen: Boolean = false, resMessage: Int = R.string.str_message_loading_default
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {

    override fun onAccept(t: T) {

        // Any false response shows the error, and nothing retries the send.
        if (t.response)
            viewContract.triggerReload()
        else
            viewContract.showSendingMessageError()
    }
}
