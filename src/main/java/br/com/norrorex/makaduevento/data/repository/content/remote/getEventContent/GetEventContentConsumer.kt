/*
 * Handles a successful content-list response. It keeps the general bundles with favourites marked,
 * replaces the Realm rows stored under eventId with their media, and then passes that list to the
 * view before closing Realm.
 */
package br.com.norrorex.makaduevento.data.repository.content.remote.getEventContent

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentTypeDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.mainActivity.content.ContentViewContract
import br.com.norrorex.makaduevento.utils.notIn

import io.realm.Realm

class GetEventContentConsumer<T : DefaultWrapperGET<List<ContentTypeDTO>>>(
    val viewContract: ContentViewContract,
    progressDialog: ProgressDialog,
    val eventId: String,
    lockScreen: Boolean = false,
    resMessage: Int = R.string.str_message_loading_default
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {

    override fun onAccept(t: T) {
        val realm = Realm.getDefaultInstance()

        val localList = markFavorites(t)

        val params = HashMap<String, String>()
        params["eventId"] = eventId

        // Adds one equalTo for each params entry; with only eventId, it selects the rows saved for
        // this event.
        var queryBuilder = realm.where(ContentLocal::class.java)
        for (param in params){
            queryBuilder = queryBuilder.equalTo(param.key, param.value)
        }

        val contentList: ArrayList<ContentDTO> = arrayListOf()

        for (obj in localList){
           contentList.addAll(obj.medias)
        }

        val list: ArrayList<ContentLocal> = arrayListOf()
        for (content in contentList){
            list.add(ContentLocal(content, eventId))
        }

        // Stored contents of this event that are no longer returned get deleted
        val objs = queryBuilder
            .notIn("id", list.map { it.id }.toTypedArray())
            .findAll()

        // Deletion and insertion share one transaction, so the stored set is swapped together. For
        // example, stored A and C with response A and B leaves A updated, B added and C removed.
        realm.executeTransaction {
            objs.deleteAllFromRealm()
            it.insertOrUpdate(list)
        }

        viewContract.setCategoryItems(list.toMutableList())

        viewContract.clearSwipeRefresh()
        realm.close()
    }

    /**
     * Returns only bundles whose mediaType is exactly "Geral"; all others, including "Favoritos",
     * are dropped. A general item is set to favorited when its id is also in a "Favoritos" bundle,
     * so Geral [1, 2] with Favoritos [2] marks item 2. Other items keep their existing value.
     */
    private fun markFavorites(t: T): List<ContentTypeDTO> {
        val favoritesIds = t.response
            .filter { it.mediaType == "Favoritos" }
            .flatMap { bundle -> bundle.medias.map { media -> media.id} }

        val general = t.response.filter { it.mediaType == "Geral" }
        val all = general.flatMap { bundle -> bundle.medias }
        all.forEach { dto ->
            if (favoritesIds.contains(dto.id)){
                dto.favorited = true
            }
        }

        return general
    }

}
