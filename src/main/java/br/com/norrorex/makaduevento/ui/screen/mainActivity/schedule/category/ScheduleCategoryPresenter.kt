/*
 * Reads the schedule talks of the selected event from the default Realm for the category screen.
 * Each query opens its own Realm instance, filters by eventId (and by category where asked),
 * copies the results into a new list, and closes the instance before returning. getSubCategoriesBy
 * narrows one category further to a single day.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category

import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId

import io.realm.Realm

import org.joda.time.DateTime

class ScheduleCategoryPresenter(val viewContract: ScheduleCategoryViewContract) :
        ScheduleCategoryPresenterContract {

    override fun onStart() {
        // Intended to be empty
    }

    override fun onFinish() {
        // Intended to be empty
    }

    override fun getSubCategoriesCategories(): MutableList<ScheduleTalkLocal> {
        val db = Realm.getDefaultInstance()
        db.where(ScheduleTalkLocal::class.java)
                .equalTo("eventId", getSelectedEventId(viewContract.returnContext())).findAll().let {
                    val newList = it.toMutableList()
                    db.close()
                    return newList
                }
    }

    override fun getSubCategoriesBy(
            subCategory: String,
            category: String
    ): MutableList<ScheduleTalkLocal> =
            getSubCategories(category).filter {
                // Uses the same yyyy-MM-dd pattern the fragment uses for tab keys, so a tab key
                // matches the talks that start on that day.
                DateTime(it.startDate.time).toString("yyyy-MM-dd") == subCategory
            }.toMutableList()

    override fun getSubCategories(category: String): MutableList<ScheduleTalkLocal> {
        val db = Realm.getDefaultInstance()
        db.where(ScheduleTalkLocal::class.java).equalTo("category", category)
            .equalTo("eventId", getSelectedEventId(viewContract.returnContext()))
            .findAll().let {
                val newList = it.toMutableList()
                db.close()
                return newList
            }
    }

}
