/*
 * Provides a full-screen search over the papers of the selected event. On creation the presenter
 * opens its Realm, and then the adapter is filled with every cached paper for that event. The
 * toolbar search field opens straight away, and each typed or submitted query reloads the cache
 * and narrows the list by text match. Tapping a row, or its like icon, opens that paper's detail
 * screen, and the presenter's Realm is closed when the activity is destroyed.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.search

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
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.subCategory.papersAdapter.PaperListAdapter
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.search.PaperSearchViewContract
import br.com.norrorex.makaduevento.ui.screen.paperDetail.PaperDetailActivity
import br.com.norrorex.makaduevento.utils.removeSpecialCharacters

import com.miguelcatalan.materialsearchview.MaterialSearchView

import kotlinx.android.synthetic.main.fragment_category_search.*

class PaperSearchActivity : BaseActivity(), PaperSearchViewContract, MaterialSearchView.OnQueryTextListener {
    @Suppress("LateinitUsage")
    lateinit var paperListAdapter: PaperListAdapter
    // The presenter is built with this activity as its view. Its Realm can only be used between
    // presenter.onStart in onCreate and presenter.onFinish in onDestroy.
    private val presenter = PaperSearchPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_category_search)
        setSupportActionBar(findViewById<Toolbar>(R.id.search_toolbar))
        supportActionBar?.title = ""
        // This call must run before setUpAdapter, which reads from the presenter's Realm.
        // Reversing the two would read the lateinit realm before it is set.
        presenter.onStart()
        setUpAdapter()
    }

    fun setUpAdapter() {
        // Both callbacks are the same navigation handler, so a tap on the like icon opens the
        // detail screen just like a tap on the row.
        paperListAdapter = PaperListAdapter(presenter.loadAllFromCache(returnContext().getSelectedEventId()), this, onItemClick(), onItemClick())
        rv_schedule_search_category.adapter = paperListAdapter
        rv_schedule_search_category.layoutManager = LinearLayoutManager(returnContext(), LinearLayout.VERTICAL, false)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val item = menu?.findItem(R.id.action_search)
        searchbar.setMenuItem(item)
        // The search field opens as soon as the menu is built, and the activity then registers for
        // query events.
        searchbar.showSearch(true)
        searchbar.setOnQueryTextListener(this)
        searchbar.setBackIcon(null)
        searchbar.setCloseIcon(null)
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        query?.let {
            searchOnItems(query)
        }
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        newText?.let {
            searchOnItems(newText)
        }
        return false
    }

    override fun hasBackButton() = false

    override fun activityName(): String {
        return PaperSearchActivity::class.java.name
    }

    override fun returnContext(): Context {
        return this
    }

    override fun getRoot(): ViewGroup {
        return fl_search_root
    }

    // The presenter is fixed at construction, so this method does nothing.
    override fun setPresenter(presenter: PaperSearchPresenterContract) { }

    // Each query reloads the full list from Realm instead of filtering what is already shown, so
    // deleting characters widens the results again. Nothing happens until setUpAdapter has run.
    private fun searchOnItems(query: String) {
        val itemsList = presenter.loadAllFromCache(returnContext().getSelectedEventId())
        if (this::paperListAdapter.isInitialized) {
            // A blank query, such as one made only of spaces, restores the full list.
            if (query.isBlank()) {
                paperListAdapter.setItems(itemsList)
            } else {
                // A paper matches when its category, title, place, author name or uniqueId
                // contains the query, ignoring case, either as stored or after
                // removeSpecialCharacters. For example, the query smith matches an author stored
                // as J. SMITH. The query itself is used exactly as typed.
                itemsList.filter { articleLocal ->
                    (articleLocal.category.removeSpecialCharacters().contains(query, true) or
                            articleLocal.title.removeSpecialCharacters().contains(query, true) or
                            articleLocal.presentationPlace.removeSpecialCharacters().contains(query, true) or
                            articleLocal.author.name.removeSpecialCharacters().contains(query, true) or
                            articleLocal.uniqueId.removeSpecialCharacters().contains(query, true) or
                            articleLocal.category.contains(query, true) or
                            articleLocal.title.contains(query, true) or
                            articleLocal.presentationPlace.contains(query, true) or
                            articleLocal.author.name.contains(query, true) or
                            articleLocal.uniqueId.contains(query, true))
                }.run {
                    paperListAdapter.setItems(this.toMutableList())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onFinish()
    }

    fun onItemClick(): OnRowClick {
        return object : OnRowClick {
            override fun onPositionClicked(position: Int) {
                // position indexes the adapter's current list, which may be filtered, so the
                // detail screen opened is the one for the visible row.
                val clickedItem = paperListAdapter.getItemAt(position)
                val intent = Intent(returnContext(), PaperDetailActivity::class.java)
                // PaperDetailActivity receives the paper id under the paperId extra.
                intent.putExtra("paperId", clickedItem.id)
                returnContext().startActivity(intent)
            }
        }
    }
}
