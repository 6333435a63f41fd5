/*
 * Loads paper records of the selected event from the default Realm and returns detached copies,
 * either every paper of the event or only those of one category. onStart opens the Realm, each
 * query reopens it when needed and closes it after copying, and onFinish closes it only if it is
 * still open.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category

import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import io.realm.Realm

class PaperCategoryPresenter(
        val viewContract: PaperCategoryViewContract
) : PaperCategoryPresenterContract {
    override fun getSubCategoriesCategories(): List<PaperLocal> {
        // each query closes the Realm after it, so a later one (the favourites tab shown again) opens it anew
        if (realm.isClosed) realm = Realm.getDefaultInstance()
        val params = HashMap<String, String>()
        params["eventId"] = getSelectedEventId(viewContract.returnContext())
        val query = realm.where(PaperLocal::class.java)
        // Each map entry becomes one equalTo filter, so this query matches on eventId alone.
        params.forEach {
            query.equalTo(it.key, it.value)
        }

        val result = query.findAll()

        // Results are copied out first because managed Realm objects can't be read after the close
        // below.
        val items = realm.copyFromRealm(result)
        realm.close()
        return items
    }

    override fun onFinish() {
        if (!realm.isClosed) {
            realm.removeAllChangeListeners()
            realm.close()
        }
    }

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun getCategories(category: String): List<PaperLocal> {
        if (realm.isClosed) realm = Realm.getDefaultInstance()

        val result = realm.where(PaperLocal::class.java)
                .equalTo("category", category)
                .equalTo("eventId", getSelectedEventId(viewContract.returnContext()))
                .findAll()

        val items = realm.copyFromRealm(result)

        realm.close()
        return items
    }

    lateinit var realm: Realm
}
