/*
 * Handles a successful speaker list response for one event. It tags each speaker with the event
 * id, shows the list, and syncs the Realm cache. After the sync, that event's cached speakers are
 * exactly the ones returned, and other events are left alone.
 */
package br.com.norrorex.makaduevento.data.repository.speakers.remote.getTalks

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers.SpeakersViewContract
import br.com.norrorex.makaduevento.utils.notIn

import io.realm.Realm

class GetSpeakersConsumer<T : DefaultWrapperGET<List<SpeakerDTOLocal>>>(val eventId: String, val viewContract: SpeakersViewContract, progressDialog: ProgressDialog, lockScreen: Boolean = false, resMessage: Int = R.string.str_message_loading_default) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {

    override fun onAccept(t: T) {

        // map is used only for its side effect. eventId must be set before display and before
        // insertOrUpdate so that the stored rows match later queries by eventId.
        t.response.map {
            it.eventId = eventId
        }

        viewContract.setItens(t.response.toMutableList())

        val realm = Realm.getDefaultInstance()

        val speakersIds = t.response.map { it.id }

        // Cached speakers of this event that the server no longer returns
        val toDelete = realm.where(SpeakerDTOLocal::class.java).equalTo("eventId", eventId).notIn("id", speakersIds.toTypedArray()).findAll()

        // Deleting and inserting in one transaction keeps the cache from ever showing a
        // half-applied sync. For example, cached ids 1,2,3 and response ids 2,3,4 delete 1 and
        // write 2,3,4.
        realm.executeTransaction {
            if (!toDelete.isEmpty()) {
                toDelete.deleteAllFromRealm()
            }

            it.insertOrUpdate(t.response)
        }


        viewContract.clearSwipeRefresh()

        // The instance from getDefaultInstance has to be closed on this thread once the
        // transaction is done.
        realm.close()
    }
}
