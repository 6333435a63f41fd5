/*
 * Handles a successful general-info response. It sorts the items by order, shows them, and then
 * syncs the Realm cache for this eventId and type. Cached entries missing from the response are
 * deleted and the received ones are upserted, in one transaction. Finally it clears the refresh
 * indicator and closes the Realm it opened.
 */
package br.com.norrorex.makaduevento.data.repository.generalInfo.generalInfo.loadFromNetwork

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.data.model.localStorage.GeneralInfoDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo.GeneralInfoViewContract
import br.com.norrorex.makaduevento.utils.notIn

import io.realm.Realm

class GeneralInfoConsumerOnSuccess<T>(
    val eventId: String,
    val generalInfoType: String,
    val viewContract: GeneralInfoViewContract,
    progressDialog: ProgressDialog,
    lockScreen: Boolean = false,
    resMessage: Int = 0
) :
    NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) where T : DefaultWrapperGET<ArrayList<GeneralInfoDTOLocal>> {

    override fun onAccept(t: T) {
        val items = t.response

        // Ordering if have more than 1 item
        items.run { if (size > 1) { sortBy { it.order }} }

        // The screen is updated before any cache write, so the display does not wait on Realm.
        viewContract.setItensToScreen(items)

        // A separate default instance, closed at the end of this method.
        val realm = Realm.getDefaultInstance()

        val innerQueryMap = HashMap<String, String>()

        innerQueryMap["eventId"] = eventId
        innerQueryMap["generalInfoTypeId"] = generalInfoType

        var query = realm.where(GeneralInfoDTOLocal::class.java)

        for ((field, value) in innerQueryMap) {
            query = query.equalTo(field, value)
        }

        val idList = items.map { it.id }

        // Cached entries of this event and type that are no longer in the response
        query = query.notIn("id", idList.toTypedArray())

        // The stale delete and the upsert commit together, so the cache never holds only half of
        // the sync.
        realm.executeTransaction {
            query.findAll().deleteAllFromRealm()
            it.insertOrUpdate(items)
        }

        viewContract.clearRefreshing()

        realm.close()
    }
}
