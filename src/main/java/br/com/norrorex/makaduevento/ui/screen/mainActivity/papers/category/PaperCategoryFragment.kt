/*
 * Shows the papers of one category as a row of date tabs over a pager of sub-category pages.
 * onCreateView sets up a PaperCategoryPresenter and starts it. onActivityCreated then reads the
 * "paperCategory" argument and calls setSubTabs, which picks and sorts the papers and hands them
 * to setItems to build one page per presentation day. The page chosen for each category is kept in
 * PaperFragment.selectedSubPages, so it outlives this fragment, and savedPage reads it back,
 * falling back once to today's tab. currentPaperCategory must be set before savedPage,
 * saveCurrentPage or setSubTabs run.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category

import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.PaperFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.subCategory.PaperSubCategoryFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.subCategory.PaperSubCategoryPagerAdapter
import br.com.norrorex.makaduevento.utils.defaultContext

import java.text.SimpleDateFormat
import java.util.Calendar

import org.joda.time.DateTime

class PaperCategoryFragment : BaseFragment(), PaperCategoryViewContract {

    lateinit var paperPresenter: PaperCategoryPresenterContract

    lateinit var currentPaperCategory: String

    /**
     * Tab keys in pager order: "" for undated papers and yyyy-MM-dd strings for the rest.
     * savedPage looks up today's position in this list, so it must match the pages that setItems
     * builds.
     */
    var dates = arrayListOf<String>()

    companion object {
        // Arguments are attached only when a bundle is passed, but onActivityCreated expects a
        // "paperCategory" string in them.
        fun getInstance(bundle: Bundle? = null): PaperCategoryFragment {
            val fragment = PaperCategoryFragment()
            bundle?.let { fragment.arguments = it }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The presenter must be set before onStart, as paperPresenter is lateinit.
        setPresenter(PaperCategoryPresenter(this))
        paperPresenter.onStart()

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws if the fragment was created without arguments.
        currentPaperCategory = arguments!!.getString("paperCategory")
        setSubTabs(currentPaperCategory)
    }

    /**
     * Lets savedPage jump to today's tab only on the first read that finds no saved page, or a
     * saved 0.
     */
    var firstTime = true

    val savedPage: Int
        get() {
            // Example: dates is ["", d1, d2], d2 is today and nothing is saved, so the first read
            // returns 2. Later reads return 0 until a page is saved. If today has no tab, indexOf
            // yields -1.
            var savedPage = PaperFragment.selectedSubPages[currentPaperCategory] ?: 0

            if (savedPage == 0 && firstTime) {
                firstTime = false

                val calendar = Calendar.getInstance()
                val date = calendar.time

                savedPage =
                    dates.indexOf(SimpleDateFormat("yyyy-MM-dd").format(date))
            }

            return savedPage
        }

    fun saveCurrentPage(page: Int) {
        PaperFragment.selectedSubPages[currentPaperCategory] = page
    }

    override fun setSubTabs(category: String) {
        // Branches on currentPaperCategory rather than the category argument. The general,
        // favorites and evaluate tabs draw from getSubCategoriesCategories, the last two filtered
        // by the favorited or evaluator flag, and any other name goes to getCategories.
        var categories = when (currentPaperCategory) {
            getString(R.string.str_general_tab) -> {
                paperPresenter.getSubCategoriesCategories()
            }
            getString(R.string.str_favorites_tab) -> {
                paperPresenter.getSubCategoriesCategories()
                    .filter { it.favorited }
                    .toMutableList()

            }
            getString(R.string.str_evaluate_tab) -> {
                paperPresenter.getSubCategoriesCategories()
                    .filter { it.evaluator }
                    .toMutableList()

            }
            else -> paperPresenter.getCategories(currentPaperCategory)
        }

        // sortedBy places null start dates first, so undated papers lead, matching the "" tab that
        // setItems puts first.
        if (categories.size > 1) categories = categories.sortedBy { it.presentationDateStart }

        setItems(categories)
    }

    override fun onResume() {
        super.onResume()

        // Re-applies the remembered page each time the fragment resumes.
        view!!.findViewById<ViewPager>(R.id.vp_papers_sub_category).setCurrentItem(
            savedPage,
            false
        )
    }

    override fun setItems(items: List<PaperLocal>) {
        var fragments = arrayListOf<PaperSubCategoryFragment>()

        /*
        * Undated papers share a single "" tab, followed by one tab per distinct presentation date
        * */

        val subCategoryDates = items.filter { it.presentationDateStart == null }
            .map { "" }
            .distinct().toMutableList()

        // distinctBy keeps the first paper of each day, so with sorted input the tabs run in
        // ascending date order. Joda's DateTime formats each day in the default time zone.
        val datedPapers = items.filter { it.presentationDateStart != null }
            .distinctBy { DateTime(it.presentationDateStart).toString("yyyy-MM-dd")  }

        subCategoryDates.addAll(datedPapers.map { DateTime(it.presentationDateStart).toString("yyyy-MM-dd") })

        // Replaced here so that savedPage indices line up with the pages built below.
        dates = subCategoryDates as ArrayList<String>

        // Each page gets its day key ("" for undated) under "paperSubCategory" and the parent
        // category under "paperCategory".
        subCategoryDates.forEach {
            Bundle().apply {
                putString("paperSubCategory", it)
                putString("paperCategory", currentPaperCategory)
            }.let {
                fragments.add(PaperSubCategoryFragment.getInstance(it))
            }
        }

        paperSubCategoryPagerAdapter =
                PaperSubCategoryPagerAdapter(
                    this,
                    fragments,
                    childFragmentManager
                )
        view!!.findViewById<ViewPager>(R.id.vp_papers_sub_category).adapter =
                paperSubCategoryPagerAdapter

        view!!.findViewById<ViewPager>(R.id.vp_papers_sub_category)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // Records the chosen page for this category so that savedPage and onResume can
                // restore it.
                override fun onPageSelected(position: Int) {
                    view!!.findViewById<ViewPager>(R.id.vp_papers_sub_category)
                        .setCurrentItem(position, true)

                    saveCurrentPage(position)

                }
            })

        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views must be
        // applied after it.
        view!!.findViewById<TabLayout>(R.id.tl_paper_sub_category).setupWithViewPager(
            view!!.findViewById(R.id.vp_papers_sub_category)
        )

        for (i in 0 until view!!.findViewById<TabLayout>(R.id.tl_paper_sub_category).tabCount) {
            view!!.findViewById<TabLayout>(R.id.tl_paper_sub_category).getTabAt(i)?.customView =
                    paperSubCategoryPagerAdapter.getTabView(i)
        }

        // Selects the saved page, or today's tab on the first build, without animation.
        view!!.findViewById<ViewPager>(R.id.vp_papers_sub_category).setCurrentItem(
            savedPage,
            false
        )
    }

    lateinit var paperSubCategoryPagerAdapter: PaperSubCategoryPagerAdapter

    override fun returnContext(): Context = defaultContext()

    override fun setPresenter(presenter: PaperCategoryPresenterContract) {
        paperPresenter = presenter
    }

    override fun returnTag(): String = PaperCategoryFragment::class.java.simpleName

    /**
     * Read by PaperCategoryPagerAdaper for the page title and tab text; "" when the fragment has
     * no arguments.
     */
    val title: String
        get() {
            return if (arguments != null) {
                arguments!!.getString("paperCategory")
            } else {
                ""
            }
        }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        setRootView(inflater.inflate(R.layout.fragment_paper_category, container, false))
    }
}
