/*
 * Reports the result of posting a new question to a QuestionSender by comparing the returned
 * string with the empty GUID to choose failure or success.
 */
package br.com.norrorex.makaduevento.data.repository.talks.remote.newQuestion

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.custom.interfaces.QuestionSender
import br.com.norrorex.makaduevento.utils.getEmptyGUID

class NewQuestionConsumer<T : DefaultWrapperPOST<String>>(val talkDetailViewContract: QuestionSender,
                                                          progressDialog: ProgressDialog,
                                                          lockScreen: Boolean = false,
                                                          resMessage: Int = R.string.str_message_loading_default
): NorrorexConsumer<T>(progressDialog, lockScreen, resMessage){

    override fun onAccept(t: T) {

        // The comparison ignores case, so the empty GUID in any letter case counts as not sent;
        // any other response counts as sent.
        if(t.response.equals(getEmptyGUID(), true))
            talkDetailViewContract.onQuestionNotSent()
        else
            talkDetailViewContract.onQuestionSent()
    }

}
