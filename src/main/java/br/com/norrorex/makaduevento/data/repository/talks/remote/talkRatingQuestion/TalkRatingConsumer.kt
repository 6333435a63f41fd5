/*
 * Turns the boolean result of a talk-rating POST into a view callback: onRatingSent when true,
 * onRatingNotSent when false.
 */
package br.com.norrorex.makaduevento.data.repository.talks.remote.talkRatingQuestion

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.talkDetail.TalkDetailViewContract

class TalkRatingConsumer<T : DefaultWrapperPOST<Boolean>>(val talkDetailViewContract: TalkDetailViewContract,
                                                          progressDialog: ProgressDialog,
                                                          lockScreen: Boolean = false,
                                                          resMessage: Int = R.string.str_message_loading_default
): NorrorexConsumer<T>(progressDialog, lockScreen, resMessage){
    override fun onAccept(t: T) {

       // The DefaultWrapperPOST<Boolean> bound makes response a Boolean, so it is used directly as
       // the condition.
       val sent = t.response

        if(sent)
            talkDetailViewContract.onRatingSent()
        else
            talkDetailViewContract.onRatingNotSent()

    }
}
