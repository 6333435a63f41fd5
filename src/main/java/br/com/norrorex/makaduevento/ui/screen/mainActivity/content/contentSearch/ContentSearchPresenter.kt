/*
 * Presenter for content search that reads and updates ContentLocal records in Realm for its view.
 * onStart opens the default Realm and onFinish closes it, so loadCache and toggleLikedContent work
 * only between those two calls. A toggle flips the stored favorite flag, then asks
 * ContentRepository to add or remove the item from the library using the view's root and context.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentSearch

import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.data.repository.content.ContentRepository

import io.realm.Realm
import io.realm.RealmQuery

class ContentSearchPresenter(val viewContract: ContentSearchViewContract) : ContentSearchPresenterContract {

    lateinit var realm: Realm

    override fun loadCache(eventId: String): MutableList<ContentLocal> {
        // Returns every cached ContentLocal whose eventId equals the argument, gathered into a
        // mutable list.
        val results = queryBaseReturnContent(realm, eventId).findAll()
        return results.toMutableList()
    }

    private fun queryBaseReturnContent(realm: Realm, eventId: String): RealmQuery<ContentLocal> {
        val criteria = HashMap<String, String>()
        criteria["eventId"] = eventId
        var query: RealmQuery<ContentLocal> = realm.where(ContentLocal::class.java)
        // Each map entry chains one equality filter, so with the single entry the query is
        // where(ContentLocal).equalTo("eventId", eventId).
        criteria.entries.map {
            query = query.equalTo(it.key, it.value)
        }
        return query
    }

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        realm.close()
    }

    override fun toggleLikedContent(content: ContentLocal) {
        // The branch reads the flag before the flip: true becomes false and the item is removed
        // from the library, and false becomes true and it is added.
        if (content.favorited) {
            realm.executeTransaction {
                content.favorited = !content.favorited
            }
            ContentRepository().removeContentFromLibrary(
                    content.id,
                    viewContract.root,
                    viewContract.returnContext()
            )
        } else {
            realm.executeTransaction {
                content.favorited = !content.favorited
            }
            ContentRepository().addContentToLibrary(
                    content.id,
                    viewContract.root,
                    viewContract.returnContext()
            )
        }
    }
}
