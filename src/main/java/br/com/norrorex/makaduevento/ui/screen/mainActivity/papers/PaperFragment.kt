/*
 * Shows the selected event's papers in a tab layout and pager, with one PaperCategoryFragment per
 * tab, pull-to-refresh and a search menu action. onActivityCreated creates PaperPresenter and
 * calls its onStart, which opens the Realm instance. onResume and onRefresh then ask the presenter
 * to load papers for the selected event id. The presenter passes lists back through setItens,
 * which rebuilds every tab. selectedPage is saved on pause and on page selection, and it restores
 * the current tab after a resume or a rebuild.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers

import android.content.Context
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.PaperCategoryFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.PaperCategoryPagerAdaper
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.PaperCategoryViewContract
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.search.PaperSearchActivity
import br.com.norrorex.makaduevento.utils.clear
import br.com.norrorex.makaduevento.utils.defaultContext

import kotlinx.android.synthetic.main.fragment_paper.view.*

import org.jetbrains.anko.startActivity

class PaperFragment: BaseFragment(), PaperViewContract, SwipeRefreshLayout.OnRefreshListener {

    lateinit var papersPresenter: PaperPresenterContract
    lateinit var papersPagerCategoryAdapter: PaperCategoryPagerAdaper
    /**
     * -1 means no tab has been remembered yet; any other value is re-applied in onResume and at
     * the end of setItens.
     */
    private var selectedPage = -1

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        inflater.inflate(R.layout.fragment_paper, container, false)
            .also {
                setRootView(it)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the search action never appears.
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // The fragment lifecycle runs onActivityCreated before onResume, so the presenter is set
        // and started before this call. Papers are reloaded each time the screen comes back to the
        // foreground.
        papersPresenter.loadPapers(getSelectedEventId(returnContext()))
        if(selectedPage != -1){
            view!!.vp_papers_category.setCurrentItem(selectedPage, false)
        }
    }

    override fun onPause() {
        super.onPause()
        view!!.vp_papers_category.let {
            // Remembers the current tab so that onResume can restore it without animation.
            selectedPage = it.currentItem
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The presenter must be set and started here, because loadPapers reads the Realm instance
        // that onStart opens.
        setPresenter(PaperPresenter(this))

        papersPresenter.onStart()

        view!!.vp_papers_category.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                selectedPage = view!!.vp_papers_category.currentItem
                // In setItens, index 1 is always the Favorites tab, so selecting it passes the
                // favorites label to that tab's fragment.
                if(position == 1) {
                    (papersPagerCategoryAdapter.getItem(position) as PaperCategoryViewContract).setSubTabs(getString(R.string.str_favorites_tab))
                }
            }
        })

        view!!.srl_pull_to_refresh_papers.setOnRefreshListener(this)

        // Pull-to-refresh is disabled while the tabs or pager are being touched
        val onTouchListener = object: View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // The refresh layout is disabled on every touch event and re-enabled only on
                // ACTION_UP. Returning false still lets the tabs and the pager handle the event.
                view!!.srl_pull_to_refresh_papers.isEnabled = false
                if(event.action == MotionEvent.ACTION_UP){
                    view!!.srl_pull_to_refresh_papers.isEnabled = true
                }
                return false
            }
        }

        view!!.tl_paper_category.setOnTouchListener(onTouchListener)
        view!!.vp_papers_category.setOnTouchListener(onTouchListener)
    }

    override fun onRefresh() {
        papersPresenter.loadPapers(getSelectedEventId(returnContext()))
    }

    override fun clearSwipeRefresh() = view!!.srl_pull_to_refresh_papers.clear()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items that were inflated before, so the menu shows only the search action.
        menu.clear()
        inflater.inflate(R.menu.search_menu, menu)
        menu.findItem(R.id.action_search).setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                activity!!.startActivity<PaperSearchActivity>()
                return true
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run before onActivityCreated has set the presenter, and reading an unset
        // lateinit property would throw.
        if(::papersPresenter.isInitialized) papersPresenter.onFinish()
    }

    override fun getRoot(): ViewGroup = view!!.fl_papers_root

    /**
     * Builds the tabs in a fixed order: General, Favorites, then Evaluate (added only if any paper
     * has evaluator set), then each distinct category in first-seen order. For example, categories
     * A, B, A with one evaluator give General, Favorites, Evaluate, A, B.
     */
    override fun setItens(paperLocalList: List<PaperLocal>) {

        val hasEvaluator = paperLocalList.any { it.evaluator }
        val paperLocalListFiltered = paperLocalList.distinctBy { it.category }

        var paperCatNames = paperLocalListFiltered.map { it.category }.toMutableList()
        paperCatNames.add(0, getString(R.string.str_general_tab))
        paperCatNames.add(1, getString(R.string.str_favorites_tab))
        if(hasEvaluator){
            paperCatNames.add(2, getString(R.string.str_evaluate_tab))
        }


        val fragmentList = ArrayList<PaperCategoryFragment>()
        var bundle: Bundle? = null
        // Each tab's fragment gets its title under "paperCategory" and its index under "pos".
        paperCatNames.forEachIndexed { index, tab ->
            bundle = Bundle()
            bundle!!.putString("paperCategory", tab)
            bundle!!.putInt("pos", index)
            fragmentList.add(PaperCategoryFragment.getInstance(bundle))
        }

        // A new adapter is built on every call and replaces the previous tabs and fragments.
        papersPagerCategoryAdapter = PaperCategoryPagerAdaper(fragmentList, this, childFragmentManager)
        view!!.vp_papers_category.adapter = papersPagerCategoryAdapter

        view!!.tl_paper_category.setupWithViewPager(view!!.vp_papers_category)

        view!!.tl_paper_category.let {
            for (i in 0 until it.tabCount) {
                // The second argument is true only for the last tab.
                it.getTabAt(i)?.customView = papersPagerCategoryAdapter.getTabView(i, i == it.tabCount - 1)
            }
        }

        // Restores the remembered tab after the rebuild, because setting a new adapter resets the
        // pager's position.
        if(selectedPage != -1){
            view!!.vp_papers_category.setCurrentItem(selectedPage, false)
        }

    }

    override fun returnContext(): Context = defaultContext()

    override fun setPresenter(presenter: PaperPresenter) {
        papersPresenter = presenter
    }

    override fun returnTag(): String = "frag_papers_view"

    companion object {
        var selectedSubPages = HashMap<String, Int>()
        fun getInstance(bundle: Bundle? = null) = PaperFragment().apply {
            // Arguments are set only when a bundle is given.
            if(bundle != null) arguments = bundle
        }
    }

}
