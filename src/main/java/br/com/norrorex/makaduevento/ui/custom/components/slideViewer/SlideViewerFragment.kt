/*
 * A fragment that shows content items in a horizontal, paging RecyclerView. onCreate creates and
 * starts the presenter, which opens the Realm. onActivityCreated builds the list and then loads
 * the item named by the "contentId" argument, showing either that item or its children depending
 * on "contentRoot". Tapping a slide opens MediaViewerActivity for it. onDestroy finishes the
 * presenter only if one was set.
 */
package br.com.norrorex.makaduevento.ui.custom.components.slideViewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.ui.custom.components.slideViewer.slideAdapter.SlideViewerAdapter
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mediaViewer.MediaViewerActivity
import br.com.norrorex.makaduevento.utils.FRAG_SLIDE_VIEWER_COMPONENT
import br.com.norrorex.makaduevento.utils.setDecorator
import br.com.norrorex.makaduevento.utils.defaultContext
import kotlinx.android.synthetic.main.fragment_slide_viewer.*

class SlideViewerFragment : BaseFragment(), SlideViewerViewContract {
    companion object {
        /**
         * Arguments are attached only when a bundle is passed. Without them, onActivityCreated
         * finds no contentId and hides the list.
         */
        fun getInstance(bundle: Bundle? = null): SlideViewerFragment {
            val fragment = SlideViewerFragment()
            if(bundle != null){
                fragment.arguments = bundle
            }
            return fragment
        }
    }
    override fun returnTag(): String = FRAG_SLIDE_VIEWER_COMPONENT
    // Assigned through setPresenter in onCreate. Everything later relies on it, and onDestroy
    // checks isInitialized before finishing it.
    lateinit var slideViewerPresenter: SlideViewerPresenterContract
    // Assigned in setUpRecyclerView, which has to run before setItens, getAdapter or a row click
    // uses it.
    lateinit var slideAdapter: SlideViewerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPresenter(SlideViewerPresenter())
        // Starting the presenter here opens the Realm before onActivityCreated calls loadContent.
        slideViewerPresenter.onStart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Returns the view that setView stored through setRootView by inflating
        // fragment_slide_viewer.
        return getRootView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val contentId = arguments?.getString("contentId")
        val contentRoot = arguments?.getBoolean("contentRoot", false)
        // The adapter must exist before the setItens calls below.
        setUpRecyclerView()
        if(contentId != null){
            val contentLocal = slideViewerPresenter.loadContent(contentId)
            // contentRoot cannot be null here: a non-null contentId means arguments exist, and
            // getBoolean then falls back to false.
            when(contentRoot!!){
                // If the content is the root, it is shown as a single slide. Otherwise its
                // children become the slides.
                true -> setItens(contentLocal)
                else -> setItens(contentLocal.children)
            }
        } else {
            // If no content id was given, there is nothing to show, so the list is hidden.
            rv_slide_viewer.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if(::slideViewerPresenter.isInitialized){
            slideViewerPresenter.onFinish()
        }
    }

    override fun setUpRecyclerView() {
        // PagerSnapHelper stops every scroll or fling on exactly one item, so the horizontal list
        // moves one slide at a time.
        val snapHelper = PagerSnapHelper()
        val slideLayoutManager = LinearLayoutManager(returnContext(), LinearLayoutManager.HORIZONTAL, false)
        // The adapter starts with an empty list, and setItens fills it later.
        slideAdapter = SlideViewerAdapter(arrayListOf(), returnContext(), onItemClicked())

        rv_slide_viewer.setDecorator(
            returnContext(), R.drawable.shape_line_vertical_transparent, LinearLayout.HORIZONTAL)
        rv_slide_viewer.layoutManager = slideLayoutManager
        rv_slide_viewer.adapter = slideAdapter
        snapHelper.attachToRecyclerView(rv_slide_viewer)
    }

    override fun onItemClicked() = object : OnRowClick {
        override fun onPositionClicked(position: Int) {
            // The position is resolved through the adapter. The item's id and url are passed on as
            // the "contentId" and "contentUrl" extras.
            val item = slideAdapter.getItemAt(position)
            val intent = Intent(returnContext(), MediaViewerActivity::class.java)
            intent.putExtra("contentId", item.id)
            intent.putExtra("contentUrl", item.url)
            startActivity(intent)
        }
    }

    override fun getAdapter(): SlideViewerAdapter = slideAdapter

    /**
     * Seta os itens do adapter.
     * @param items Lista de itens a serem carregados na lista, e mostrados na tela
     */
    override fun setItens(items: List<ContentLocal>){
        // The adapter's own list is cleared and refilled with the given elements, and
        // notifyDataSetChanged then rebinds every row.
        slideAdapter.items.clear()
        slideAdapter.items.addAll(items)
        slideAdapter.notifyDataSetChanged()
    }

    override fun setItens(items: ContentLocal){
        slideAdapter.items.clear()
        // The list then holds exactly this one item.
        slideAdapter.items.add(items)
        slideAdapter.notifyDataSetChanged()
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        setRootView(inflater.inflate(R.layout.fragment_slide_viewer, container, false))
    }

    override fun returnContext(): Context = defaultContext(this)

    override fun setPresenter(presenter: SlideViewerPresenterContract) {
        slideViewerPresenter = presenter
    }
}
