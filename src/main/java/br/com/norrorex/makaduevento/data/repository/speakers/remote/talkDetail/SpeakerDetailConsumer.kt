/*
 * Handles a successful speaker detail response by first updating the detail screen with it. It
 * then stores the received SpeakerDetailDTOLocal in Realm with insertOrUpdate, which replaces an
 * existing record with the same primary key.
 */
package br.com.norrorex.makaduevento.data.repository.speakers.remote.talkDetail

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDetailDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.speakerDetail.SpeakerDetailViewContract

import io.realm.Realm


class SpeakerDetailConsumer<T : DefaultWrapperGET<SpeakerDetailDTOLocal>>(val speakerId: String, val viewContract: SpeakerDetailViewContract, progressDialog: ProgressDialog, lockScreen: Boolean = false, resMessage: Int = R.string.str_message_loading_default) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {

    override fun onAccept(t: T) {

        viewContract.updateScreenInfo(t.response)

        val realm = Realm.getDefaultInstance()

        realm.executeTransaction {
            it.insertOrUpdate(t.response)
        }

        // executeTransaction has already committed the write at this point, so closing only
        // releases the instance opened above.
        realm.close()

    }
}
