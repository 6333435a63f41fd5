/*
 * Handles the result of posting an interactive answer by telling the running-interactive screen
 * whether it was sent. It extends NorrorexConsumer, passing through the progress dialog, the
 * lockScreen flag and the loading message resource. It overrides only onAccept, mapping the
 * response Boolean to one of two view callbacks.
 */
package br.com.norrorex.makaduevento.data.repository.interactive.answerInteractive

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.interactiveRunning.InteractiveRunningViewContract

class AnswerInteractiveConsumer<T : DefaultWrapperPOST<Boolean>>(progressDialog: ProgressDialog,
                                                                 val viewContract: InteractiveRunningViewContract,
                                                                 lockScreen: Boolean = false,
                                                                 resMessage: Int = R.string.str_message_loading_default) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {


    /**
     * A false value in a successful response ends in notSentAnswer; request failures go to the
     * separate error consumer that the repository subscribes.
     */
    override fun onAccept(t: T) {
        if (t.response) {
            viewContract.answerSent()
        } else {
            viewContract.notSentAnswer()
        }

    }

}
