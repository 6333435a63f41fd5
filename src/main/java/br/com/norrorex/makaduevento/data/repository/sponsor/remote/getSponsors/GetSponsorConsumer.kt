/*
 * Handles a successful sponsor list response for one event by tagging each sponsor with that
 * event's id, passing the list to the view and syncing the Realm cache. After a non-empty response
 * the cache holds exactly that event's returned sponsors, and after an empty one it holds none for
 * the event. A Realm instance is opened and closed within each onAccept call.
 */
package br.com.norrorex.makaduevento.data.repository.sponsor.remote.getSponsors

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.mainActivity.sponsors.SponsorViewContract

import io.realm.Realm

class GetSponsorConsumer<T : DefaultWrapperGET<List<SponsorDTOLocal>>>(val eventId: String, progressDialog: ProgressDialog,
                                                                       val viewContract: SponsorViewContract,
                                                                       lockScreen: Boolean = false,
                                                                       resMessage: Int = R.string.str_message_loading_default
                  )
    : NorrorexConsumer<T>( progressDialog, lockScreen, resMessage) {

    override fun onAccept(t: T) {
        val realm = Realm.getDefaultInstance()
        if(t.response.isNotEmpty()){
                 t.response.forEach {
                     // Tagging happens before the insert, so stored rows fall under the eventId
                     // filter that both delete queries use.
                     it.eventId = this.eventId
                 }
                  // cached sponsors of this event that are no longer in the response
                  val delete = realm.where(SponsorDTOLocal::class.java)
                   .equalTo("eventId", eventId)
                   .not()
                   .`in` ("id", t.response.map {
                      it.id
                  }.toTypedArray())
                 viewContract.setItems(t.response.toMutableList())
                  // The deletion query built above only runs here, inside the same transaction as
                  // the upsert; for example, cache A,B,C and response B,D leave B updated, D
                  // inserted, and A and C deleted.
                  realm.executeTransaction {
                    delete.findAll()
                    .deleteAllFromRealm()
                    it.insertOrUpdate(t.response)
                  }
        } else {
            realm.executeTransaction{
                  realm.where(SponsorDTOLocal::class.java)
                  .equalTo("eventId", eventId)
                  .findAll()
                  .deleteAllFromRealm()
            }
        }
        // Reached from both branches, so the instance opened at the start is always closed.
        realm.close()
    }
}
