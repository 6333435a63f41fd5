/*
 * Handles a successful sponsor-detail response by attaching the event id to the sponsor, updating
 * the screen and writing the sponsor to the default Realm.
 */
package br.com.norrorex.makaduevento.data.repository.sponsor.remote.getSponsorDetail

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.sponsorDetail.SponsorDetailViewContract

import io.realm.Realm

class GetSponsorDetailConsumer<T: DefaultWrapperGET<SponsorDTOLocal>>(
    val eventId: String,
    progressDialog: ProgressDialog,
    val viewContract: SponsorDetailViewContract,
    lockScreen: Boolean = false,
    resMessage: Int = R.string.str_message_loading_default
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage){

    override fun onAccept(t: T) {
        // The detail request carries only the sponsor id, so the event id is set here before both
        // display and storage.
        t.response.eventId = eventId
        viewContract.updateScreen(t.response)

        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            // insertOrUpdate replaces a stored sponsor with the same primary key instead of
            // failing on a duplicate.
            it.insertOrUpdate(t.response)
        }
        realm.close()
    }
}
