/*
 * Syncs the stored event list with a network response. The received events go to the list adapter
 * first. They are then written to Realm in one transaction, which also deletes every stored event
 * whose id is missing from the response, so the local table ends up holding only the server's
 * events.
 */
package br.com.norrorex.makaduevento.data.repository.event.remote.loadFromNetwork

import android.app.ProgressDialog
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivityViewContract
import br.com.norrorex.makaduevento.utils.notIn
import io.realm.Realm

class EventLoadConsumer<T : DefaultWrapperGET<ArrayList<EventDTOLocal>>>(val viewContract: EventListActivityViewContract,
                                                                         progressDialog: ProgressDialog, lockScreen: Boolean = false,
                                                                         resMessage: Int = R.string.str_message_loading_default) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {
    public override fun onAccept(t: T) {
        viewContract.setAdapterContent(t.response, false)
        val realm = Realm.getDefaultInstance()
        val ids = t.response.map { it.id }
        // The query is only built here. findAll runs inside the transaction, so the insert and the
        // delete commit together.
        val toDelete = realm.where(EventDTOLocal::class.java).notIn("id", ids.toTypedArray())
        realm.executeTransaction { realmT ->
            realmT.insertOrUpdate(t.response)
            toDelete.findAll().deleteAllFromRealm()
        }
        realm.close()
    }
}
