/*
 * Handles a successful GET whose wrapped response is a String. A non-empty response is saved as
 * the accreditation content of the selected event in the default Realm, and is then shown by the
 * view contract as a QR code. If the response is empty, the view shows an error message instead.
 */
package br.com.norrorex.makaduevento.data.repository.event.remote.accreditation

import android.app.ProgressDialog
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.mainActivity.accreditation.AccreditationViewContract
import br.com.norrorex.makaduevento.utils.hasValue
import io.realm.Realm

class HasSubscriptionConsumer<T : DefaultWrapperGET<String>>(val viewContract: AccreditationViewContract,
                                                             progressDialog: ProgressDialog, lockScreen: Boolean = false,
                                                             resMessage: Int = R.string.str_message_loading_default) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {
    public override fun onAccept(t: T) {
        if (t.response.hasValue()) {

            val eventId = getSelectedEventId(viewContract.returnContext())
            val realm = Realm.getDefaultInstance()
            // copyFromRealm returns a detached copy, so the field can be set outside a write
            // transaction. The change is stored only by the insertOrUpdate call below.
            val eventDTOLocal = realm.where(EventDTOLocal::class.java).equalTo("id", eventId).findFirst()?.let { realm.copyFromRealm(it) }
            eventDTOLocal?.accreditationContent = t.response
            // If no stored event matches the selected id, nothing is saved, but the QR code is
            // still built from the response.
            if (eventDTOLocal != null) {
                realm.executeTransaction { realm -> realm.insertOrUpdate(eventDTOLocal) }
            }

            realm.close()

            viewContract.buildQRCode(t.response)
        } else {
            viewContract.showErrorMessage()
        }
    }

}
