/*
 * Shows a searchable list of the selected event's participants, read from the local Realm cache.
 * On create the activity sets up the list, then asks the presenter to load the cached users; the
 * presenter calls back showList. That list is kept in baseList, and each query filters it in
 * memory. A blank query reloads from the cache instead. Tapping a row opens a profile, and the
 * chat control opens a chat for that user. The Realm is opened when the activity is built and
 * closed in onDestroy, so the presenter can only query it between those two points.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.participants

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.chat.ChatActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.participants.adapter.ParticipantsAdapter
import br.com.norrorex.makaduevento.ui.screen.userProfile.UserProfileActivity
import br.com.norrorex.makaduevento.utils.removeSpecialCharacters
import br.com.norrorex.makaduevento.utils.setDecorator

import com.miguelcatalan.materialsearchview.MaterialSearchView

import io.realm.Realm

import kotlinx.android.synthetic.main.activity_speaker_search.*

import org.jetbrains.anko.startActivity

class ParticipantsSearchActivity : BaseActivity(), ParticipantsSearchContract.View, MaterialSearchView.OnQueryTextListener {

    /**
     * The presenter keeps this activity as its view and reads realm through it.
     */
    private val presenter = ParticipantsSearchPresenter(this)
    /**
     * Lazy because the click handlers read adapter back when tapped. It starts empty until
     * showList fills it.
     */
    private val adapter: ParticipantsAdapter by lazy {
        ParticipantsAdapter(mutableListOf(), onItemClicked(), onChatClicked(), this)
    }

    /**
     * Exposed through the View contract so the presenter runs its queries on this instance.
     */
    override var realm: Realm = Realm.getDefaultInstance()
    /**
     * The full cached list for the event. Searches always filter this list, not what the adapter
     * currently shows, so widening a query after narrowing it brings rows back.
     */
    private var baseList: MutableList<UserLocal> = mutableListOf()

    override fun activityName(): String {
        return ParticipantsSearchActivity::class.java.simpleName
    }
    override fun hasBackButton(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speaker_search)
        setSupportActionBar(t_speaker_search)
        supportActionBar?.title = ""

        rv_speaker_search.layoutManager = LinearLayoutManager(this)
        rv_speaker_search.setDecorator(this, R.drawable.shape_line_horizontal_black, 1)

        rv_speaker_search.adapter = adapter

        // loadCache queries synchronously and calls showList before onCreate returns.
        presenter.loadCache(this.getSelectedEventId())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)

        val item = menu.findItem(R.id.action_search)
        msv_speaker_search.setMenuItem(item)
        // The search box is opened at once. Removing its back and close icons below leaves no
        // button on it to dismiss it.
        msv_speaker_search.showSearch(true)
        msv_speaker_search.setOnQueryTextListener(this)

        msv_speaker_search.setBackIcon(null)
        msv_speaker_search.setCloseIcon(null)

        return true
    }

    override fun showList(list: MutableList<UserLocal>) {
        baseList = list
        adapter.setData(baseList)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        if (query != null) {
            searchOnItems(query)
        }

        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText != null) {
            searchOnItems(newText)
        }

        return false
    }

    override fun onDestroy() {
        realm.close()
        super.onDestroy()
    }

    /**
     * Matches are case-insensitive substrings of name, email or surname, checked both as stored
     * and after removeSpecialCharacters. The query itself is used as typed. For example, "SILVA"
     * matches the surname "Silva".
     */
    private fun searchOnItems(query: String) {
        // A blank query goes back to the cache, which also resets baseList through showList.
        if (query.isBlank()) {
            presenter.loadCache(this.getSelectedEventId())
        } else {
            val listResult = arrayListOf<UserLocal>()
            baseList.forEach {
                if (it.name.contains(query, true)
                        || it.email.contains(query, true)
                        || it.surname.contains(query, true)
                        || it.name.removeSpecialCharacters().contains(query, true)
                        || it.email.removeSpecialCharacters().contains(query, true)
                        || it.surname.removeSpecialCharacters().contains(query, true)) {
                    listResult.add(it)
                }
            }
            // Only the adapter gets the filtered result; baseList stays whole for the next query.
            adapter.setData(listResult.toMutableList())
        }
    }

    private fun onItemClicked(): OnRowClick {
        return object : OnRowClick {
            override fun onPositionClicked(index: Int) {
                // The index refers to the adapter's current, possibly filtered, rows, so getItemAt
                // returns the user that was tapped.
                adapter.getItemAt(index).apply {
                    startActivity<UserProfileActivity>(Pair("userId", this.id))
                }
            }
        }
    }

    private fun onChatClicked(): OnRowClick {
        return object : OnRowClick {
            override fun onPositionClicked(index: Int) {
                adapter.getItemAt(index).apply {
                    // Passes both the id and the display name of the tapped user.
                    startActivity<ChatActivity>(
                            Pair("userIdChat", this.id),
                            Pair("userNameChat", this.name)
                    )
                }
            }
        }
    }
}
