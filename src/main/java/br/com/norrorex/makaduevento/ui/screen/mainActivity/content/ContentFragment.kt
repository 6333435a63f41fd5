/*
 * Shows loaded content as swipeable tabs: one per distinct media type, after a General tab at
 * index 0 and a Favorites tab at index 1. onCreate sets the presenter. onActivityCreated then
 * wires pull-to-refresh, reads the openMyContent argument and calls loadContent. loadContent asks
 * the presenter for event or institution content and hands the returned list to setCategoryItems,
 * which rebuilds the adapter and tab views while keeping the current page. The Favorites index 1
 * is shared by setCategoryItems, the page listener and onResume, so tab order must stay in step
 * across them.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.content

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_ENTITY
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_EVENT
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.MediaTypeDTOLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentCategory.ContentCategoryFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentSearch.ContentSearchActivity
import br.com.norrorex.makaduevento.utils.clear
import br.com.norrorex.makaduevento.utils.defaultContext
import br.com.norrorex.makaduevento.utils.getCacheWhiteLabel
import br.com.norrorex.makaduevento.utils.getEmptyGUID

class ContentFragment : BaseFragment(),
    ContentViewContract,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreate; loadContent reads it, so it must be assigned before onActivityCreated runs.
     */
    lateinit var contentPresenter: ContentPresenterContract
    /**
     * Rebuilt on each setCategoryItems call; the page listener added in onActivityCreated reads
     * it.
     */
    lateinit var contentTypeAdapter: ContentTypeAdapter
    /**
     * Null when the fragment has no arguments bundle; onResume treats null the same as false.
     */
    var openMyContent: Boolean? = false

    override fun returnTag(): String {
        return "frag_content_view"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPresenter(ContentPresenter(this))
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The returned view is the rootView field, which setView fills by inflating
        // fragment_content.
        super.onCreateView(inflater, container, savedInstanceState)
        return rootView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first keeps the search item from being added twice when the menu is rebuilt.
        menu.clear()
        inflater.inflate(R.menu.search_menu, menu)

        menu.findItem(R.id.action_search).setOnMenuItemClickListener {
            val i = Intent(
                returnContext(),
                ContentSearchActivity::class.java
            )
            startActivity(i)
            // Returning true marks the click as handled.
            true
        }
    }

    override fun onRefresh() {
        // Runs the same load as the first display, so every tab is rebuilt.
        loadContent()
    }

    override fun clearSwipeRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_content).clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_content)
            .setOnRefreshListener(this)

        // Defaults to false when the bundle lacks the key.
        openMyContent =
            arguments?.getBoolean("openMyContent", false)

        requireView().findViewById<ViewPager>(R.id.vp_content_category)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(p0: Int) {}
                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
                override fun onPageSelected(position: Int) {
                    // Index 1 is the Favorites tab inserted by setCategoryItems; its fragment gets
                    // the Favorites title and the empty GUID as sub-tab data.
                    if (position == 1)
                        contentTypeAdapter.getItem(position).setSubTabs(
                            getString(R.string.str_favorites_tab),
                            getEmptyGUID()
                        )
                }
            })

        // Carrega os conteúdos
        loadContent()
    }

    /**
     * Builds tabs from the content list. Example: items with media types A, A, B give distinctBy's
     * first-seen order [A, B], and the two inserts make [General, Favorites, A, B], so four
     * category fragments are created.
     */
    override fun setCategoryItems(contentCategories: List<ContentLocal>) {
        // getString and requireView below need an attached fragment with a view, so a result
        // arriving after detach is dropped.
        if (!isAdded) return
        // Uma tab por tipo de mídia, sem repetição
        val auxContentCategories =
            contentCategories.distinctBy { it.mediaType.id }
                .map { it.mediaType }.toMutableList()

        // Adiciona a tab das categorias gerais
        auxContentCategories.add(
            0,
            MediaTypeDTOLocal(getEmptyGUID(), getString(R.string.str_general_tab))
        )
        // Adiciona a tab dos favoritos
        auxContentCategories.add(
            1,
            MediaTypeDTOLocal(getEmptyGUID(), getString(R.string.str_favorites_tab))
        )
        // Cria os fragments das tabs de categoria de conteúdos
        val fragments =
            auxContentCategories.map { item ->
                val bundle = Bundle()
                // General and Favorites both carry the empty GUID, so only the name sets them
                // apart.
                bundle.putString("contentId", item.id)
                bundle.putString("contentCategory", item.name)
                ContentCategoryFragment.getInstance(bundle)
            }
        // Cria o adapter das tabs de conteúdo
        this@ContentFragment.contentTypeAdapter =
                ContentTypeAdapter(this@ContentFragment, fragments)
        requireView().findViewById<ViewPager>(R.id.vp_content_category).run {
            // a new adapter starts at the first tab: stay on the one shown (the favourites, for "My library")
            val page = currentItem
            adapter = contentTypeAdapter
            // On the first build currentItem is 0, so General stays shown; on a refresh the tab
            // the user was on is restored.
            currentItem = page
        }
        // Define o comportamento de muda a página da tela ao trocar a tab
        requireView().findViewById<ViewPager>(R.id.vp_content_category)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(p0: Int) {}
                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
                override fun onPageSelected(selectedPageIndex: Int) {
                    requireView().findViewById<ViewPager>(R.id.vp_content_category).setCurrentItem(
                        selectedPageIndex, true
                    )
                }
            })
        // Adiciona a tab de conteúdo na tela
        requireView().findViewById<TabLayout>(R.id.tl_content_category)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vp_content_category))
        // setupWithViewPager recreates tabs from the page titles, so custom views must be set
        // after it; with four tabs, only index 3 gets its separator hidden.
        for (i in 0 until requireView().findViewById<TabLayout>(R.id.tl_content_category).tabCount) {
            requireView().findViewById<TabLayout>(R.id.tl_content_category).getTabAt(i)?.customView =
                contentTypeAdapter.getTabView(i, i == requireView().findViewById<TabLayout>(R.id.tl_content_category).tabCount - 1)
        }
    }

    override fun onResume() {
        super.onResume()
        if (openMyContent == true)
            // Jumps to Favorites on every resume while the flag is true, not only the first.
            requireView().findViewById<ViewPager>(R.id.vp_content_category).setCurrentItem(
                1, true
            )
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_content, container, false)
    }

    override fun returnContext(): Context {
        return defaultContext()
    }

    override fun setPresenter(presenter: ContentPresenterContract) {
        this.contentPresenter = presenter
    }

    override fun returnFragmentManager(): FragmentManager {
        // The category pages are nested fragments, so the adapter gets the child manager through
        // returnFragmentManager.
        return childFragmentManager
    }

    override fun getRoot(): ViewGroup {
        return requireView().findViewById<FrameLayout>(R.id.fl_container_root)
    }

    fun loadContent() {
        // context!! throws if the fragment is detached. With no cached white label, or a typeId
        // other than TYPE_EVENT and TYPE_ENTITY, nothing is loaded and the tabs stay as they are.
        getCacheWhiteLabel(context!!)?.let { whiteLabel ->
            when (whiteLabel.typeId) {
                // 1 - Contém eventos
                TYPE_EVENT -> setCategoryItems(contentPresenter.loadEventContent(getSelectedEventId(returnContext())))
                // 2 - Contém instituições
                TYPE_ENTITY -> {
                    // Verifica se possui evento, pois eles têm prioridade
                    if (getSelectedEventId(context!!) != "") {
                        // An empty selected event id means none is chosen; otherwise the event
                        // wins over the institution.
                        setCategoryItems(contentPresenter.loadEventContent(getSelectedEventId(returnContext())))
                    } else {
                        // Se não possui evento, carrega a instituição
                        if (whiteLabel.institution != null)
                            // A null institution skips the load, leaving the tabs unchanged.
                            setCategoryItems(contentPresenter.loadInstitutionContent(whiteLabel.institution!!.id))
                    }
                }

            }
        }
    }

    companion object {
        /**
         * The bundle may carry the openMyContent flag read in onActivityCreated; null leaves the
         * arguments unset.
         */
        fun getInstance(bundle: Bundle? = null): ContentFragment {
            val fragment = ContentFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
