/*
 * Shows the talks of one event day within one schedule category as a vertical list. The arguments
 * carry the day as a yyyy-MM-dd string under "talkSubCategory" and the category label under
 * "talkCategory". onCreate attaches the presenter, and onCreateView inflates the layout.
 * onActivityCreated then builds the adapter, asks the presenter for that day's talks and fills the
 * list. The pager adapter calls getTitle to turn the day string into a DateTime for the tab label.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal
import br.com.norrorex.makaduevento.ui.custom.components.linearLayoutWrapper.WrapperLinearLayoutManager
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory.TalkListAdapter.TalkListAdapter
import br.com.norrorex.makaduevento.utils.defaultContext

import kotlinx.android.synthetic.main.fragment_schedule_sub_category.*

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime

class ScheduleSubCategoryFragment : BaseFragment(), ScheduleSubCategoryViewContract {

    companion object {

        /**
         * The bundle is attached only when one is given. Without it, getTitle and
         * onActivityCreated fail on arguments!!.
         */
        fun getInstance(bundle: Bundle? = null): ScheduleSubCategoryFragment {
            val fragment = ScheduleSubCategoryFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }

            return fragment
        }
    }

    lateinit var talkListAdapter: TalkListAdapter

    lateinit var talkListPresenterContract: ScheduleSubCategoryPresenterContract

    lateinit var talks: MutableList<ScheduleTalkLocal>
    /**
     * Holds the current time until getTitle or onActivityCreated parses the day argument.
     */
    var subcategory: DateTime = DateTime()
    var subCategoryText: String = ""
    var category: String = ""

    override fun returnTag(): String = "frag_talk_list_view"

    /**
     * The adapter starts with an empty list, which onActivityCreated replaces through setItens.
     * The like handler removes rows only when the category label equals the favorites tab string,
     * so unliking a talk there drops it from that tab. This method needs the presenter set in
     * onCreate and the inflated rv_talk_list.
     */
    override fun setUpAdapter() {
        val mockTalks: MutableList<ScheduleTalkLocal> = mutableListOf()
        val onTalkDetail = talkListPresenterContract.handleTalkDetails()
        val onLike = talkListPresenterContract
                .handleLikeTalk(category == getString(R.string.str_favorites_tab))
        talkListAdapter =
                TalkListAdapter(
                        mockTalks,
                        onTalkDetail,
                        onLike,
                        returnContext(),
                        false)

        rv_talk_list.adapter = talkListAdapter
        rv_talk_list.layoutManager =
                WrapperLinearLayoutManager(returnContext(), LinearLayoutManager.VERTICAL, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPresenter(ScheduleSubCategoryPresenter(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        setView(inflater, container)

        return getRootView()
    }

    override fun getAdapter(): TalkListAdapter = talkListAdapter

    /**
     * Re-reads the argument on every call, so the gap suffix is never appended twice. It also
     * works before onActivityCreated has run.
     */
    fun getTitle(): DateTime {
        subCategoryText = arguments!!.getString("talkSubCategory")
        correctTimeGap()
        subcategory = DateTime.parse(subCategoryText)
        return subcategory
    }

    // Days whose local midnight falls in a DST gap get a time that exists
    private fun correctTimeGap() {
        val zone = DateTimeZone.getDefault()
        // A date-only string is read as midnight. When that local time is skipped by the zone, one
        // o'clock is used instead, so "yyyy-MM-dd" becomes "yyyy-MM-ddT01:00:00".
        if (zone.isLocalDateTimeGap(LocalDateTime(subCategoryText, zone)))
            subCategoryText += "T01:00:00"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        subCategoryText = arguments!!.getString("talkSubCategory")
        category = arguments!!.getString("talkCategory")
        setUpAdapter()
        // Talks are fetched before correctTimeGap because the presenter compares each start date
        // to a bare yyyy-MM-dd string, and a "T01:00:00" suffix would match nothing.
        talks = talkListPresenterContract.getSubCategoriesBy(subCategoryText, category)
        correctTimeGap()
        subcategory = DateTime.parse(subCategoryText)
        talkListAdapter.setItens(talks)
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        val root = inflater.inflate(R.layout.fragment_schedule_sub_category, container, false)

        setRootView(root)
    }

    override fun returnContext(): Context = defaultContext()

    override fun setPresenter(presenter: ScheduleSubCategoryPresenterContract) {
        this.talkListPresenterContract = presenter
    }

    override fun getRoot(): ViewGroup = fl_talk_list_root
}
