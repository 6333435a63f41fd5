package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category

import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import io.realm.Realm

class PaperCategoryPresenter(
        val viewContract: PaperCategoryViewContract
) : PaperCategoryPresenterContract {
    override fun getSubCategoriesCategories(): List<PaperLocal> {
        val params = HashMap<String, String>()
        params["eventId"] = getSelectedEventId(viewContract.returnContext())
        val query = realm.where(PaperLocal::class.java)
        params.forEach {
            query.equalTo(it.key, it.value)
        }

        val result = query.findAll()

        val items = result.toMutableList()
        realm.close()
        return items
    }

    override fun onFinish() {
        realm.removeAllChangeListeners()
        realm.close()
    }

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun getCategories(category: String): List<PaperLocal> {

        val result = realm.where(PaperLocal::class.java)
                .equalTo("category", category)
                .equalTo("eventId", getSelectedEventId(viewContract.returnContext()))
                .findAll()

        val items = result.toMutableList()

        realm.close()
        return items
    }

    lateinit var realm: Realm
}
