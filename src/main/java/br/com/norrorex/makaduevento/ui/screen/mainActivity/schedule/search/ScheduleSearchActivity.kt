/*
 * Shows a searchable list of the selected event's talks and opens a talk's detail screen when a
 * row is tapped. onCreate opens the presenter's Realm before the lazily built adapter first reads
 * the cache. The options menu then wires the MaterialSearchView, which sends every submit and text
 * change to searchOnItems. That method reloads the event's talks through the presenter and gives
 * the adapter either the whole list or a filtered copy. onDestroy closes the Realm, so cache reads
 * can only happen between onCreate and onDestroy.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory.TalkListAdapter.TalkListAdapter
import br.com.norrorex.makaduevento.ui.screen.talkDetail.TalkDetailActivity
import br.com.norrorex.makaduevento.utils.removeSpecialCharacters

import com.miguelcatalan.materialsearchview.MaterialSearchView

import kotlinx.android.synthetic.main.fragment_category_search.*

class ScheduleSearchActivity : BaseActivity(), ScheduleSearchViewContract,
        MaterialSearchView.OnQueryTextListener {

    // Built on first use, which is in setUpAdapter, from the cached talks of the event currently
    // selected.
    private val talkListAdapter: TalkListAdapter by lazy {
        getAdapter()
    }

    private val scheduleSearchPresenter: ScheduleSearchPresenter by lazy {
        ScheduleSearchPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_category_search)
        setSupportActionBar(search_toolbar)
        supportActionBar?.title = ""

        // This must run before setUpAdapter, because building the adapter queries the cache and
        // the presenter's realm is only assigned in onStart.
        scheduleSearchPresenter.onStart()
        setUpAdapter()
    }

    fun setUpAdapter() {
        rv_schedule_search_category.adapter = talkListAdapter
        rv_schedule_search_category.layoutManager = LinearLayoutManager(this)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        query?.let { searchOnItems(it) }
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        newText?.let { searchOnItems(it) }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val item = menu.findItem(R.id.action_search)
        searchbar.setMenuItem(item)
        searchbar.showSearch(true)
        searchbar.setOnQueryTextListener(this)
        searchbar.setBackIcon(null)
        searchbar.setCloseIcon(null)
        return true
    }

    // Each call rereads the full cached list, so deleting characters from the query widens the
    // results again instead of narrowing the previous ones.
    private fun searchOnItems(query: String) {
        val list = scheduleSearchPresenter.loadAllFromCache(getSelectedEventId(this.returnContext()))

        // A blank query, including one made only of spaces, shows every cached talk of the event.
        if (query.isBlank()) {
            talkListAdapter.setItens(list)
        } else {
            // A talk is kept if its category, title, room or any speaker name contains the query,
            // ignoring case, either as stored or after removeSpecialCharacters. For example, the
            // query "hall" keeps a talk in room "Main Hall".
            val filteredList = list.filter {

                ((it.category.contains(query, true)) or
                        (it.title.contains(query, true)) or
                        (it.room.contains(query, true)) or
                        (it.speakers.any { it.name.contains(query, true) }) or
                        (it.category.removeSpecialCharacters().contains(query, true)) or
                        (it.title.removeSpecialCharacters().contains(query, true)) or
                        (it.room.removeSpecialCharacters().contains(query, true)) or
                        (it.speakers.any { it.name.removeSpecialCharacters().contains(query, true) }))
            }
            talkListAdapter.setItens(filteredList.toMutableList())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the Realm opened in onCreate, so no cache read may come after this.
        scheduleSearchPresenter.onFinish()
    }

    override fun returnContext(): Context {
        return this
    }

    // Looks up the tapped row through talkListAdapter.getItemAt and starts TalkDetailActivity with
    // that talk's id under the "talkId" extra.
    fun onItemClick(): OnRowClick {
        return object : OnRowClick {
            override fun onPositionClicked(index: Int) {
                val item = talkListAdapter.getItemAt(index)
                val intent = Intent(returnContext(), TalkDetailActivity::class.java)
                intent.putExtra("talkId", item.id)
                returnContext().startActivity(intent)
            }
        }
    }

    // The same listener factory is passed for both click arguments, and each call creates a
    // separate listener object.
    private fun getAdapter(): TalkListAdapter {
        return TalkListAdapter(
                scheduleSearchPresenter.loadAllFromCache(getSelectedEventId(this.returnContext())),
                onItemClick(), onItemClick(), this.returnContext(), true)
    }

    // Exposes fl_search_root as the root view that ScheduleSearchViewContract requires.
    override fun getRoot(): ViewGroup {
        return fl_search_root
    }

    override fun activityName() = ScheduleSearchActivity::class.java.name

    override fun hasBackButton(): Boolean {
        return false
    }

    // The presenter is built directly in this class, so this callback stores nothing.
    override fun setPresenter(presenter: ScheduleSearchPresenterContract) {
    }
}
