/*
 * Shows the cached content of the selected event in a searchable list and narrows it as the user
 * types. onCreate installs and starts the presenter, then builds the adapter from the cache. The
 * options menu opens the search view and sends both text changes and submits to searchOnItems,
 * which filters the cache again each time. Row clicks open the media viewer with the item's id,
 * and like clicks go to the presenter before that row is redrawn.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentSearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.ViewGroup
import android.widget.LinearLayout

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.repository.content.contentOwnerId
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentCategory.slidesAdapter.ContentSlidesAdapter
import br.com.norrorex.makaduevento.ui.screen.mediaViewer.MediaViewerActivity
import br.com.norrorex.makaduevento.utils.removeSpecialCharacters

import com.miguelcatalan.materialsearchview.MaterialSearchView
import kotlinx.android.synthetic.main.activity_content_search.*

class ContentSearchActivity : BaseActivity(), ContentSearchViewContract, MaterialSearchView.OnQueryTextListener {
    lateinit var contentSearchPresenter: ContentSearchPresenterContract
    lateinit var contentSlidesAdapter: ContentSlidesAdapter

    override fun hasBackButton(): Boolean = false
    override fun returnContext(): Context = this
    override fun activityName(): String = ContentSearchActivity::class.java.simpleName
    override val root: ViewGroup
        get() = findViewById<LinearLayout>(R.id.ll_content_search_root)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_search)
        setSupportActionBar(findViewById<Toolbar>(R.id.t_speaker_search))
        supportActionBar?.title = ""
        // The presenter must be set before onStart and setUpAdapter, since both read the lateinit
        // field and would throw if it were unset.
        setPresenter(ContentSearchPresenter(this))
        contentSearchPresenter.onStart()
        setUpAdapter()
    }

    override fun setPresenter(presenter: ContentSearchPresenterContract) {
        contentSearchPresenter = presenter
    }

    override fun onDestroy() {
        super.onDestroy()
        contentSearchPresenter.onFinish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val item = menu.findItem(R.id.action_search)

        msv_content_search.apply {
            this.setMenuItem(item)
            // showSearch opens the search view right away, so the screen starts in search mode.
            showSearch(true)
            setOnQueryTextListener(this@ContentSearchActivity)
            setBackIcon(null)
            setCloseIcon(null)
        }
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        searchOnItems(query)
        // Returning false reports the event as not consumed by this listener.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        searchOnItems(newText)
        return false
    }

    fun setUpAdapter() {
        contentSlidesAdapter = ContentSlidesAdapter(contentSearchPresenter.loadCache(contentOwnerId(returnContext())), onLikeItemClick(), returnContext(), onItemClick())
        rv_content_search.apply {
            adapter = contentSlidesAdapter
            layoutManager = LinearLayoutManager(returnContext(), LinearLayoutManager.VERTICAL, false)
        }
    }

    fun onItemClick(): OnRowClick =
        object : OnRowClick {
            override fun onPositionClicked(index: Int) {
                // The index is the adapter position sent by the row, so it points into the list
                // currently shown, which may be a filtered one.
                val item = contentSlidesAdapter.getItemAt(index)
                returnContext().startActivity(Intent(returnContext(), MediaViewerActivity::class.java).putExtra("contentId", item.id))
            }
        }

    fun onLikeItemClick(): OnRowClick =
        object : OnRowClick {
            override fun onPositionClicked(index: Int) {
                val item = contentSlidesAdapter.getItemAt(index)
                contentSearchPresenter.toggleLikedContent(item)
                // Rebinds only this row so its like icon is drawn again from the item's favorited
                // state after the toggle.
                contentSlidesAdapter.notifyItemChanged(index)
            }
        }

    private fun searchOnItems(query: String) {
        // Each query starts again from the cache rather than from the shown list, so deleting
        // characters widens the results again, and a blank query restores everything.
        val data = contentSearchPresenter.loadCache(contentOwnerId(returnContext()))
        if (query.isBlank()) {
            contentSlidesAdapter.setData(data)
        } else {
            // Matches description, media type or speaker, with and without special characters
            contentSlidesAdapter.setData(data.filter {
                // Each test ignores case, so the query "ABER" matches the description "Abertura";
                // only the fields go through removeSpecialCharacters, never the query. The infix
                // or does not short-circuit, so all six tests run for every item.
                it.description.contains(query, true) or
                        it.mediaType.name.contains(query, true) or
                        it.speaker.name.contains(query, true) or
                        removeSpecialCharacters(it.description).contains(query, true) or
                        removeSpecialCharacters(it.mediaType.name).contains(query, true) or
                        removeSpecialCharacters(it.speaker.name).contains(query, true)
            }.toMutableList())
        }
    }
}
