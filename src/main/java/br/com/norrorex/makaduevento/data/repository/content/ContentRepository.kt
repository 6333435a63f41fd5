/*
 * Reads cached content from Realm by owner id, optionally narrowed to favorites or to one media
 * type id. The load methods push the cached list to the view first, then start a
 * ContentRepositoryNetwork request, telling it whether the cache was empty. Library changes are
 * forwarded with the user's token, and contentOwnerId picks the id the cache is keyed on.
 */
package br.com.norrorex.makaduevento.data.repository.content

import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_ENTITY
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.data.repository.content.remote.ContentRepositoryNetwork
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.utils.getCacheWhiteLabel
import br.com.norrorex.makaduevento.ui.screen.mainActivity.content.ContentViewContract

import io.realm.Realm
import io.realm.RealmQuery

class ContentRepository {
    /**
     * Copies the query results into a new mutable list, so later Realm changes don't add or remove
     * items of the returned list.
     */
    fun loadCache(eventId: String): List<ContentLocal> {

        val realm = Realm.getDefaultInstance()

        queryBaseReturnContent(realm, eventId).findAll().run {
            return this.toMutableList()
        }


    }

    fun loadFavoritesCache(eventId: String): List<ContentLocal> {

        val realm = Realm.getDefaultInstance()

        queryBaseReturnContent(realm, eventId)
                .equalTo(ContentLocal::favorited.name, true)
                .findAll().run {
                    return this.toMutableList()
                }

    }

    fun loadMediaTypeCache(eventId: String, mediaType: String): List<ContentLocal> {

        val realm = Realm.getDefaultInstance()

        queryBaseReturnContent(realm, eventId)
                .equalTo(ContentLocal::mediaType.name + ".id", mediaType)
                .findAll().run {
                    return this.toMutableList()
                }

    }

    /**
     * The return value is the cache read before getEventContent is called, not any refreshed
     * result.
     */
    fun loadEventContent(eventId: String, viewContract: ContentViewContract): List<ContentLocal> {

        val cacheList = loadCache(eventId)
        viewContract.setCategoryItems(cacheList)

        ContentRepositoryNetwork(viewContract.getRoot(), viewContract.returnContext()).run {
            getEventContent(viewContract, eventId, cacheList.isEmpty())
        }

        return cacheList
    }

    /**
     * Follows the same flow as loadEventContent, but the institution id fills the eventId filter,
     * so institution content is cached under that field.
     */
    fun loadInstitutionContent(institutionId: String, viewContract: ContentViewContract): List<ContentLocal> {

        val cacheList = loadCache(institutionId)
        viewContract.setCategoryItems(cacheList)

        ContentRepositoryNetwork(viewContract.getRoot(), viewContract.returnContext()).run {
            getInstitutionContent(viewContract, institutionId, cacheList.isEmpty())
        }

        return cacheList
    }

    /**
     * Adds one equalTo per entry of mapParameters. With the single entry, eventId "e1" gives the
     * query where eventId == "e1".
     */
    private fun queryBaseReturnContent(realm: Realm, eventId: String): RealmQuery<ContentLocal> {

        var queryRealmOperation = realm.where(ContentLocal::class.java)

        // Fields for dynamic query based on parameters
        mapParameters(eventId).forEach {
            queryRealmOperation = queryRealmOperation
                    .equalTo(it.key, it.value)
        }

        return queryRealmOperation
    }

    /**
     * Keys are Realm field names, so each added entry narrows every cache query.
     */
    private fun mapParameters(eventId: String): Map<String, String> {

        return mapOf(
                "eventId" to eventId
        )

    }

    fun addContentToLibrary(contentId: String, viewGroup: ViewGroup, context: Context) {
        ContentRepositoryNetwork(viewGroup, context).addContentToLibrary(getUserToken(context), contentId)
    }

    fun removeContentFromLibrary(contentId: String, root: ViewGroup, context: Context) {
        ContentRepositoryNetwork(root, context).removeContentFromLibrary(getUserToken(context), contentId)
    }

}

/**
 * The id the library is stored under, as ContentFragment.loadContent loads it: the selected event, or without one the
 * institution of an entity white label (typeId 2).
 */
fun contentOwnerId(context: Context): String = getSelectedEventId(context).ifEmpty {
    // With no selected event and a white label of TYPE_ENTITY, this returns its institution id. A
    // missing white label, another type or a missing institution gives an empty string.
    getCacheWhiteLabel(context)?.takeIf { it.typeId == TYPE_ENTITY }?.institution?.id ?: ""
}
