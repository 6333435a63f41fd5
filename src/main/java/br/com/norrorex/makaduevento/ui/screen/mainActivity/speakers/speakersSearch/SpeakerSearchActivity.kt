/*
 * Lets the user search the cached speakers of the selected event and open the detail screen of one
 * of them. The presenter opens Realm and supplies the full speaker list, and the adapter shows it.
 * Every text change or submit in the search view reloads that list, filters it and hands the
 * result to the adapter. A tap on a row maps the position back to a speaker and starts
 * SpeakerDetailActivity. The presenter's Realm stays open from onCreate until onDestroy.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers.speakersSearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers.speakerAdapter.SpeakerAdapter
import br.com.norrorex.makaduevento.ui.screen.speakerDetail.SpeakerDetailActivity
import br.com.norrorex.makaduevento.utils.removeSpecialCharacters

import com.miguelcatalan.materialsearchview.MaterialSearchView

import kotlinx.android.synthetic.main.activity_speaker_search.*

class SpeakerSearchActivity : BaseActivity(), SpeakerSearchViewContract, MaterialSearchView.OnQueryTextListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speaker_search)
        setSupportActionBar(t_speaker_search)
        supportActionBar?.title = ""
        // The presenter must be set and started before setUpAdapter, because loadCache uses the
        // Realm that onStart opens.
        setPresenter(SpeakerSearchPresenter(this))
        speakerPresenter.onStart()
        setUpAdapter()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val item: MenuItem = menu.findItem(R.id.action_search)
        msv_speaker_search.setMenuItem(item)
        // The search view opens at once and sends every query change to this activity. The back
        // and close icons are removed.
        msv_speaker_search.showSearch(true)
        msv_speaker_search.setOnQueryTextListener(this)
        msv_speaker_search.setBackIcon(null)
        msv_speaker_search.setCloseIcon(null)
        return true
    }

    fun onItemClick(): OnRowClick {
        return object : OnRowClick {
            override fun onPositionClicked(index: Int) {
                val speaker = speakerAdapter.getSpeakerAt(index)
                val speakerIntent = Intent(returnContext(), SpeakerDetailActivity::class.java)
                // The detail screen receives only the speaker id, under the key "speakerId".
                speakerIntent.putExtra("speakerId", speaker.id)
                startActivity(speakerIntent)
            }
        }
    }


    lateinit var speakerAdapter: SpeakerAdapter

    fun setUpAdapter() {
        // The adapter starts with every cached speaker of the selected event.
        val list = speakerPresenter.loadCache(getSelectedEventId(returnContext()))
        speakerAdapter = SpeakerAdapter(list, onItemClick(), returnContext())
        rv_speaker_search.adapter = speakerAdapter
        rv_speaker_search.layoutManager = LinearLayoutManager(returnContext(), LinearLayoutManager.VERTICAL, false)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        searchOnItems(query)
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        searchOnItems(newText)
        return false
    }

    // The speakers are reloaded from the cache on every call, so narrowing and widening the query
    // always filters the full list. A blank query restores all speakers.
    private fun searchOnItems(query: String) {
        val list = speakerPresenter.loadCache(getSelectedEventId(returnContext()))
        if (query.isBlank())
            speakerAdapter.setData(list)
        else {
            val filter: MutableList<SpeakerDTOLocal> = mutableListOf()
            list.forEach {
                when {
                    // Matching ignores case and checks the name, email and surname, both as stored
                    // and after removeSpecialCharacters. For example, the query "ana" matches the
                    // name "Ana". The infix or does not short-circuit, so all six checks run for
                    // each speaker.
                    it.name.contains(query, true)
                            or it.email.contains(query, true)
                            or it.surname.contains(query, true)
                            or it.name.removeSpecialCharacters().contains(query, true)
                            or it.email.removeSpecialCharacters().contains(query, true)
                            or it.surname.removeSpecialCharacters().contains(query, true) -> filter.add(it)
                }
            }
            speakerAdapter.setData(filter)
        }

    }

    lateinit var speakerPresenter: SpeakerSearchPresenterContract

    override fun setPresenter(presenter: SpeakerSearchPresenterContract) {
        speakerPresenter = presenter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing Realm here ends the presenter's session, which began in onCreate.
        speakerPresenter.onFinish()
    }

    override fun returnContext(): Context = this

    override fun activityName(): String {
        return SpeakerSearchActivity::class.java.simpleName
    }

    override fun hasBackButton(): Boolean = false
}
