/*
 * Replaces the stored schedule of one event with the talks from the network and then shows them.
 * The response is a list of categories. Talks are gathered from every subcategory of every
 * category and wrapped with the event id. In one Realm transaction they are upserted, and stored
 * talks of the event whose ids are absent from the response are deleted. The view then receives
 * the new list and its refresh indicator is dismissed.
 */
package br.com.norrorex.makaduevento.data.repository.talks.remote.loadFromNetwork

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleCategoryDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.ScheduleViewContract
import br.com.norrorex.makaduevento.utils.notIn

import io.realm.Realm

class TalkLoadConsumer<T : DefaultWrapperGET<List<ScheduleCategoryDTO>>>(
    val eventId: String,
    progressDialog: ProgressDialog,
    val viewContract: ScheduleViewContract,
    lockScreen: Boolean = false,
    resMessage: Int = R.string.str_message_loading_default) :
    NorrorexConsumer<T>(progressDialog, lockScreen, resMessage){

    override fun onAccept(t: T) {
        // Two levels are flattened. For example, two categories whose subcategories hold 2 and 3
        // talks give one list of 5 talks in category order.
        val subCategories = t.response.flatMap { it.subCategories }
        val listScheduleTalkDTO = subCategories.map { it.talks }.flatten()
        val listTalksId = listScheduleTalkDTO.map { it.id }
        val listScheduleTalkLocal = listScheduleTalkDTO.map { ScheduleTalkLocal(it, eventId) }

        Realm.getDefaultInstance().run{
            val staleTalks = where(ScheduleTalkLocal::class.java)
                .equalTo("eventId", eventId)
                .notIn("id", listTalksId.toTypedArray())

            executeTransaction {
                insertOrUpdate(listScheduleTalkLocal)
                staleTalks.findAll().deleteAllFromRealm()
            }
            // The view gets the freshly mapped list rather than a re-query of Realm, so its order
            // follows the response.
            viewContract.setItems(listScheduleTalkLocal.toMutableList())
            close()
        }
        // This runs after the Realm instance is closed, so refreshing stops only once the store
        // and list are updated.
        viewContract.dismissRefreshing()
    }
}
