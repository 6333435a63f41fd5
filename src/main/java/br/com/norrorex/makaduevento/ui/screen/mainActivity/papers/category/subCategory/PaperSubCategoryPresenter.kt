/*
 * Loads papers from the default Realm for one tab or category and one day, and flips a paper's
 * favorite flag while telling the repository. onStart must run first, because it opens the Realm
 * that every query and update here uses; onFinish closes it. Tab names are matched against
 * localized strings from the view's context, and any other name is taken as a category value.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.subCategory

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.data.repository.papers.PaperRepository
import io.realm.Realm
import io.realm.RealmResults
import org.joda.time.DateTime

class PaperSubCategoryPresenter(val viewContract: PaperSubCategoryViewContract) : PaperSubCategoryPresenterContract {

    lateinit var realm: Realm

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        if (!realm.isClosed) {
            realm.close()
        }
    }


    override fun getSubCategoryPapers(category: String, subCategory: String): List<PaperLocal> {

        val results: RealmResults<PaperLocal>

        when {
            // The first three branches compare against localized tab titles, so a category whose
            // value equals one of those titles is read as that tab.
            category == viewContract.returnContext().getString(R.string.str_general_tab) -> results = realm.where(PaperLocal::class.java).findAll()
            category == viewContract.returnContext().getString(R.string.str_favorites_tab) -> results = realm.where(PaperLocal::class.java).equalTo("favorited", true).findAll()
            category == viewContract.returnContext().getString(R.string.str_evaluate_tab) -> results = realm.where(PaperLocal::class.java).equalTo("evaluator", true).findAll()
            else -> results = realm.where(PaperLocal::class.java).equalTo("category", category).findAll()
        }
        val mutableList = results.toMutableList()
        // A non-empty subCategory is a day in yyyy-MM-dd form: "2019-05-10" matches a start time
        // on that day in the default time zone. An empty one selects only papers with no start
        // date.
        return if (subCategory.isNotEmpty()) {

            mutableList.filter {
                it.presentationDateStart != null && DateTime(it.presentationDateStart).toString("yyyy-MM-dd").equals(
                        subCategory, ignoreCase = true)
            }.toMutableList()
        } else {
            //Aqui vem a lista de trabalhos que tem data de apresentação nula
            mutableList.filter {
                it.presentationDateStart == null
            }.toMutableList()
        }


    }

    override fun likePaper(paperId: String) {
        PaperRepository().like(paperId, viewContract.returnContext())
    }

    override fun unlikePaper(paperId: String) {
        PaperRepository().unlike(paperId, viewContract.returnContext())
    }

    override fun updateItem(paperLocal: PaperLocal) {

        // The flag is written inside a Realm transaction, which a paper managed by this realm
        // needs for any change. The like or unlike repository call also runs inside the
        // transaction block.
        realm.executeTransaction {
            if (paperLocal.favorited) {
                paperLocal.favorited = false
                unlikePaper(paperLocal.id)
            } else {
                paperLocal.favorited = true
                likePaper(paperLocal.id)
            }
        }
    }

}
