/*
 * Shows an event's talks as one tab per category in a ViewPager, with a general tab first and a
 * favorites tab second, and lets the user pull to refresh or open search from the menu.
 * onActivityCreated builds a SchedulePresenter and wires the listeners. onResume then asks the
 * presenter to load, and the presenter hands the talk list back through setItems, which rebuilds
 * the pager adapter and the tabs. onPause stores the visible page so that a later onResume on the
 * same view returns to it instead of reloading.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule

import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.ScheduleCategoryFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.ScheduleCategoryPagerAdapter
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.ScheduleCategoryViewContract
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.search.ScheduleSearchActivity
import br.com.norrorex.makaduevento.utils.defaultContext

import org.jetbrains.anko.support.v4.startActivity

class ScheduleFragment : BaseFragment(), ScheduleViewContract,
        SwipeRefreshLayout.OnRefreshListener{

    override fun returnTag(): String {
        return "frag_schedule_view"
    }

    /**
     * Assigned in onActivityCreated via setPresenter; onResume and onDestroy check isInitialized
     * before using it.
     */
    lateinit var schedulePresenter : SchedulePresenterContract

    /**
     * Null when the fragment has no arguments; setItems jumps to the favorites tab only when this
     * is true.
     */
    var openOnSchedule : Boolean? = false

    // page restored on resume, -1 when none was saved
    private var selectedPage: Int = -1

    /**
     * The map is held in the companion, so it is shared by every instance of this fragment and
     * outlives any one of them.
     */
    companion object {

        // saves the last selected page
        var selectedSubPages : HashMap<String, Int> = HashMap<String, Int>()


        /**
         * Arguments are attached only when a bundle is given; with none, openOnSchedule is later
         * read as null.
         */
        fun getInstance(fragmentCreationBundle: Bundle? = null): ScheduleFragment {
            val fragment = ScheduleFragment()

            fragmentCreationBundle?.let {
                fragment.arguments = it
            }

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // enables menu
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // save the selected page
        val viewPager = view!!.findViewById<ViewPager>(R.id.vp_schedule_category)
        // Remembered so that onResume can return to this page without rebuilding the tabs.
        selectedPage = viewPager.currentItem
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // reads whether the favorites tab should be opened
        openOnSchedule = arguments?.getBoolean("openOnSchedule")


        // setup presenter
        setPresenter(SchedulePresenter(this))

        // setup swipe to refresh
        view!!.findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_schedule).setOnRefreshListener(this)

        view!!.findViewById<ViewPager>(R.id.vp_schedule_category).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Index 1 is the favorites tab that setItems always places second, so its fragment
                // is told to set up its favorites sub tabs. This reads categoryAdapter, so it
                // relies on setItems having assigned that adapter first.
                if (position == 1) {
                    val categoryTabFragment = categoryAdapter.getItem(position) as ScheduleCategoryViewContract
                    categoryTabFragment.setSubTabs(getString(R.string.str_favorites_tab))
                }
            }
        })

        // disables swipe to refresh on viewpagers
        val onTouchListener : View.OnTouchListener = View.OnTouchListener { _, motionEvent ->
            view!!.findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_schedule).isEnabled = false
            // Swipe-to-refresh stays off from the first touch until the finger lifts, so a
            // horizontal drag on the pager or the tabs is not taken as a pull.
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                view!!.findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_schedule).isEnabled = true
            }
            // Returning false leaves the event unconsumed, so the pager and tabs still scroll and
            // switch as usual.
            false
        }

        view!!.findViewById<ViewPager>(R.id.vp_schedule_category).setOnTouchListener(onTouchListener)
        view!!.findViewById<TabLayout>(R.id.tl_schedule_category).setOnTouchListener(onTouchListener)
    }

    override fun onRefresh() {
        // A pull always forces the screen lock, unlike the plain load that onResume starts.
        schedulePresenter.loadItems(true)
    }

    /**
     * Replaced by a new adapter on every setItems call.
     */
    lateinit var categoryAdapter: ScheduleCategoryPagerAdapter

    override fun setPresenter(presenter: SchedulePresenterContract) {
        schedulePresenter = presenter
    }

    /**
     * The container that the presenter passes to TalkRepository.
     */
    override val root: ViewGroup
        get() = view!!.findViewById<FrameLayout>(R.id.fl_schedule_root)

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        val view = inflater.inflate(R.layout.fragment_schedule, container, false)
        setRootView(view)
    }

    override fun dismissRefreshing() {
        // The spinner is cleared only when one is showing, so a call made with no refresh running
        // changes nothing.
        if (view!!.findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_schedule).isRefreshing) {
            view!!.findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_schedule).isRefreshing = false
        }
    }

    override fun returnContext(): Context {
        return defaultContext()
    }

    override fun returnFragmentManager(): FragmentManager {
        // The child manager ties the category pages to this fragment's lifecycle rather than to
        // the activity's.
        return childFragmentManager
    }

    override fun onResume() {
        super.onResume()
        // a new view (its pager still without pages) loads the items again
        if (selectedPage != -1 && view!!.findViewById<ViewPager>(R.id.vp_schedule_category).adapter != null) {
            // Passing false skips the scroll animation, so the restored page shows at once.
            view!!.findViewById<ViewPager>(R.id.vp_schedule_category).setCurrentItem(selectedPage, false)
        } else if (::schedulePresenter.isInitialized) {
            // The first resume lands here because selectedPage is still -1; the presenter then
            // fills the pager through setItems.
            schedulePresenter.onStart()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers a fragment that is destroyed before onActivityCreated has run.
        if (::schedulePresenter.isInitialized) {
            schedulePresenter.onFinish()
        }
    }

    /**
     * Set the schedule trails items in view with list of schedule trails from local cache
     */
    override fun setItems(schedule: List<ScheduleTalkLocal>) {
        // breaks in unique categories
        val categoryStringList : MutableList<String> = schedule
                .distinctBy { it.category }
                .map { it.category }
                .toMutableList()

        // sort aphabetically
        if (categoryStringList.size > 1) {
            // With one category or none, sorting is skipped; with none, only the general and
            // favorites tabs remain.
            categoryStringList.sortBy { it }
        }

        // adds general and favorites tabs
        categoryStringList.add(0, getString(R.string.str_general_tab))
        // Example: talks in Web, Android and Web give the order general, favorites, Android, Web.
        categoryStringList.add(1, getString(R.string.str_favorites_tab))

        // setup fragments and cards of each tab
        val categFragments = ArrayList<ScheduleCategoryFragment>()
        for(str in categoryStringList) {
            // creates the bundle to send to each fragment
            val fragBundle = Bundle()
            // Each page learns its category only from this argument, and that includes the general
            // and favorites titles.
            fragBundle.putString("talkCategory", str)
            categFragments.add(ScheduleCategoryFragment.getInstance(fragBundle))
        }

        // A fresh adapter is built on each call, so the earlier adapter and its fragments are
        // dropped.
        categoryAdapter = ScheduleCategoryPagerAdapter(categFragments, this)

        // setup tabs a view pager
        view!!.findViewById<ViewPager>(R.id.vp_schedule_category).adapter = categoryAdapter
        view!!.findViewById<TabLayout>(R.id.tl_schedule_category)
                .setupWithViewPager(view!!.findViewById<ViewPager>(R.id.vp_schedule_category))

        // sets the custom view of each tab
        for(i in 0 until view!!.findViewById<TabLayout>(R.id.tl_schedule_category).tabCount) {
            view!!.findViewById<TabLayout>(R.id.tl_schedule_category).getTabAt(i)?.let {
                // The flag is true only for the last index: with four tabs, only index 3 gets
                // true.
                val tabIsFavoriteOrGeneral =
                        i == view!!.findViewById<TabLayout>(R.id.tl_schedule_category).tabCount - 1
                it.customView = categoryAdapter.getTabView(i, tabIsFavoriteOrGeneral)
            }
        }

        // selects favorite tab if requested

        openOnSchedule?.let {
            if (it) {
                // Index 1 is the favorites tab inserted above; the animated jump repeats on every
                // setItems call while the argument stays true.
                view!!.findViewById<ViewPager>(R.id.vp_schedule_category).setCurrentItem(1, true)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // sets menu componentes
        menu.clear()
        // Clearing first leaves only this fragment's search menu in the options menu.
        inflater.inflate(R.menu.search_menu, menu)
        val menuItem = menu.findItem(R.id.action_search)

        // adds on click listener
        menuItem.setOnMenuItemClickListener(object: MenuItem.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                startActivity<ScheduleSearchActivity>()
                // Returning true marks the click as handled.
                return true
            }
        })
    }
}
