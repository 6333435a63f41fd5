/*
 * Shows one schedule category as a row of day tabs above a pager of per-day child fragments. The
 * presenter is attached in onCreate, onCreateView stores the category name from the arguments,
 * onActivityCreated builds the tabs through setSubTabs, and onResume restores the selected day.
 * The selected page for each category lives in ScheduleFragment.selectedSubPages, keyed by
 * categoryName, so it outlasts this instance. setSubTabs must fill dates before getSavedPage can
 * map today to a tab.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category

import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.ScheduleFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory.ScheduleSubCategoryFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory.ScheduleSubCategoryPagerAdapter
import br.com.norrorex.makaduevento.utils.defaultContext

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.android.synthetic.main.fragment_schedule_category.*
import org.joda.time.DateTime

class ScheduleCategoryFragment : BaseFragment(), ScheduleCategoryViewContract {

    companion object {
        /**
         * Arguments are set only when a bundle is passed; the lifecycle methods read them with !!,
         * so callers must supply a bundle holding "talkCategory".
         */
        fun getInstance(bundle: Bundle? = null) = ScheduleCategoryFragment().apply {
            if (bundle != null) {
                arguments = bundle
            }
        }
    }

    lateinit var categoryPresenter: ScheduleCategoryPresenterContract
    lateinit var subCategoryAdapter: ScheduleSubCategoryPagerAdapter
    /**
     * Empty until onCreateView runs; it builds the fragment tag and is the key into
     * ScheduleFragment.selectedSubPages.
     */
    var categoryName = ""
    /**
     * Day keys in yyyy-MM-dd form, one per tab in pager order; setSubTabs replaces the list each
     * time it runs.
     */
    var dates = arrayListOf<String>()
    /**
     * getSavedPage clears this after the first jump to today, so later resumes keep the stored
     * page.
     */
    var firstTime = true

    override fun returnTag(): String = "${categoryName}_TAG_FRAGMENT"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPresenter(ScheduleCategoryPresenter(this))
    }

    override fun onResume() {
        super.onResume()
        // Runs after onActivityCreated has built the pager, so dates and the adapter are already
        // filled; false skips the scroll animation.
        vp_schedule_sub_category.setCurrentItem(getSavedPage(), false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setView(inflater, container)
        arguments!!.getString("talkCategory").let {
            categoryName = it
        }
        return rootView
    }

    /**
     * Falls back to "N/A" when the key is absent; ScheduleCategoryPagerAdapter uses this for tab
     * titles.
     */
    fun getTitle(): String = arguments!!.getString("talkCategory", "N/A")

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        rootView = inflater.inflate(R.layout.fragment_schedule_category, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments!!.getString("talkCategory").let {
            setSubTabs(it)
        }
    }

    override fun setSubTabs(currentCategory: String) {
        // Does nothing when the fragment is not attached, since resources and the synthetic views
        // need a host.
        if (isAdded) {
            // General shows every talk of the selected event, Favorites shows the same set
            // narrowed to favorited talks, and any other name queries the talks of that category.
            val subCategories = when {
                currentCategory == resources.getString(R.string.str_general_tab) -> {
                    categoryPresenter.getSubCategoriesCategories()
                }
                currentCategory == resources.getString(R.string.str_favorites_tab) -> {
                    categoryPresenter.getSubCategoriesCategories().filter { it.favorited }
                        .toMutableList()
                }
                else -> {
                    categoryPresenter.getSubCategories(currentCategory)
                }
            }

            val fragments = arrayListOf<ScheduleSubCategoryFragment>()
            val dateSet = hashSetOf<String>()

            // keep one talk per distinct day, so each day gets a single tab
            val distinctItems = subCategories.filter { talk ->
                val str = DateTime(talk.startDate.time).toString("yyyy-MM-dd")
                dateSet.add(str)
            }

            // Sorting by start date puts the tabs in chronological order; for example, talks
            // spread over three days in any order give three keys, earliest first.
            dates = distinctItems.sortedBy { it.startDate }
                .map {
                    DateTime(it.startDate.time).toString("yyyy-MM-dd")
                } as ArrayList<String>

            // Each child fragment receives its day key and the parent category in its arguments.
            dates.forEach { subCategory ->
                val bundle = Bundle().apply {
                    putString("talkSubCategory", subCategory)
                    putString("talkCategory", currentCategory)
                }
                fragments.add(
                    ScheduleSubCategoryFragment.getInstance(bundle)
                )
            }

            subCategoryAdapter =
                    ScheduleSubCategoryPagerAdapter(
                        fragments = fragments,
                        viewContract = this
                    )
            vp_schedule_sub_category.adapter = subCategoryAdapter
            // onPageSelected writes the page into the shared map, so the choice survives after
            // this fragment is recreated.
            vp_schedule_sub_category.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    vp_schedule_sub_category.setCurrentItem(position, true)
                    saveCurrentPage(position)
                }

            })
            // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views must
            // be assigned after it.
            tl_schedule_days_sub_category.setupWithViewPager(vp_schedule_sub_category)

            for (i in 0 until tl_schedule_days_sub_category.tabCount) {
                tl_schedule_days_sub_category.getTabAt(i)?.customView =
                        subCategoryAdapter.getTabView(i)
            }
        }
    }

    /**
     * The child manager is used because the day pages are nested inside this fragment.
     */
    override fun returnFragmentManager(): FragmentManager = childFragmentManager

    override fun returnContext(): Context = defaultContext()

    override fun setPresenter(presenter: ScheduleCategoryPresenterContract) {
        categoryPresenter = presenter
    }

    // on first open without a saved page, jump to today's tab
    fun getSavedPage(): Int {
        // A missing entry and a stored 0 are treated alike, so only firstTime limits the jump to
        // today to once per instance.
        var saved = ScheduleFragment.selectedSubPages[categoryName] ?: 0
        if (saved == 0 && firstTime) {
            firstTime = false
            val calendar = Calendar.getInstance()
            // Today is formatted with the same yyyy-MM-dd pattern as dates, so indexOf can match
            // it against a tab key.
            val day = SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
            val index = dates.indexOf(day)
            saved = index
        }
        return saved
    }

    fun saveCurrentPage(page: Int) {
        ScheduleFragment.selectedSubPages[categoryName] = page
    }

}
