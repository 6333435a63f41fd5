/*
 * Supplies the day list's data from the local Realm store, along with the click handlers for its
 * rows. Every query is scoped to the selected event id. getSubCategoriesBy picks the source by tab
 * label, then keeps only talks that start on the requested day. Row handlers look up the talk
 * through the view's adapter by position, so they act on whatever list the adapter currently
 * holds.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory

import android.content.Intent

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal
import br.com.norrorex.makaduevento.data.repository.talks.TalkRepository
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.talkDetail.TalkDetailActivity

import io.realm.Realm

import org.joda.time.DateTime

class ScheduleSubCategoryPresenter(val viewContract: ScheduleSubCategoryViewContract) : ScheduleSubCategoryPresenterContract {


    override fun likeTalk(talkId: String) {
        TalkRepository(
                viewContract.getRoot(),
                viewContract.returnContext()
                                         ).like(talkId)
    }

    override fun unlikeTalk(talkId: String) {
        TalkRepository(
                viewContract.getRoot(),
                viewContract.returnContext()
                                         ).unlike(talkId)
    }

    /**
     * Flips the favorited flag inside a Realm write transaction and passes the talk id to the
     * repository's like or unlike. With removeRow the row leaves the adapter; otherwise only that
     * row is redrawn.
     */
    override fun handleLikeTalk(removeRow: Boolean): OnRowClick {
        return object : OnRowClick {
            override fun onPositionClicked(position: Int) {
                val itemAt = viewContract.getAdapter().getItemAt(position)
                val realm = Realm.getDefaultInstance()
                realm.executeTransaction {
                    if (itemAt.favorited) {
                        itemAt.favorited = false
                        unlikeTalk(itemAt.id)
                    } else {
                        itemAt.favorited = true
                        likeTalk(itemAt.id)
                    }
                }
                realm.close()
                if (removeRow) viewContract.getAdapter().removeItemAt(position)
                else viewContract.getAdapter().notifyItemChanged(position)
            }

        }
    }

    override fun handleTalkDetails(): OnRowClick {
        return object : OnRowClick {
            override fun onPositionClicked(position: Int) {
                val itemAt = viewContract.getAdapter().getItemAt(position)

                val intent = Intent(viewContract.returnContext(), TalkDetailActivity::class.java)
                intent.putExtra("talkId", itemAt.id)
                viewContract.returnContext().startActivity(intent)
            }
        }
    }


    /**
     * Returns every talk of the selected event regardless of category. Both the general and the
     * favorites tabs start from this list.
     */
    override fun getSubCategoriesCategories(): MutableList<ScheduleTalkLocal> {
        val realm = Realm.getDefaultInstance()
        val talks = realm
                .where(ScheduleTalkLocal::class.java)
                .equalTo("eventId", getSelectedEventId(viewContract.returnContext()))
                .findAll()
                .toMutableList()
        realm.close()
        return talks
    }

    override fun getSubCategoriesBy(subCategory: String, category: String): MutableList<ScheduleTalkLocal> {
        // Tab labels are matched first: the general tab gets all of the event's talks, favorites
        // gets the favorited ones, and any other label is used as a category value. Start dates
        // are formatted in the default zone, so a talk starting at 23:30 appears only under that
        // day's string.
        val subCategories = when (category) {
            viewContract.returnContext().getString(R.string.str_general_tab) -> getSubCategoriesCategories()
            viewContract.returnContext().getString(R.string.str_favorites_tab) -> {
                val interestPlaces = getSubCategoriesCategories()
                interestPlaces.filter { it -> it.favorited }.toMutableList()
            }
            else -> getSubCategories(category)
        }.filter { it -> DateTime(it.startDate.time).toString("yyyy-MM-dd") == subCategory }
          .toMutableList()
        return subCategories
    }

    /**
     * The same query as getSubCategoriesCategories, with an extra exact match on the category
     * field.
     */
    private fun getSubCategories(category: String): MutableList<ScheduleTalkLocal> {
        val realm = Realm.getDefaultInstance()
        val talks = realm
                .where(ScheduleTalkLocal::class.java)
                .equalTo("category", category)
                .equalTo("eventId", getSelectedEventId(viewContract.returnContext()))
                .findAll()
                .toMutableList()
        realm.close()
        return talks
    }

    override fun onFinish() {
    }

    override fun onStart() {
    }
}
