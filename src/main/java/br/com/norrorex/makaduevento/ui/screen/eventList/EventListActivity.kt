/*
 * Shows the stored events in a list, filters them as the user types in a search view, and opens
 * the main screen for the chosen event. onCreate sets the layout and toolbar, builds an
 * EventListPresenter around this activity and sets up the list; onStart then asks the presenter to
 * load events, and the presenter sends lists back through setAdapterContent. Picking a row may
 * first ask for the event's password, after which eventClick switches the topic subscription,
 * stores the event as selected, follows it and restarts the task at MainActivity. onDestroy calls
 * the presenter's onFinish, which closes its Realm.
 */
package br.com.norrorex.makaduevento.ui.screen.eventList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.services.providers.updateSelectedEvent
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.eventList.adapter.EventListAdapter
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.utils.removeSpecialCharacters
import br.com.norrorex.makaduevento.utils.setDecorator
import br.com.norrorex.makaduevento.utils.subscribeToTopic
import br.com.norrorex.makaduevento.utils.unsubscribeFromCurrentTopic

import com.google.firebase.analytics.FirebaseAnalytics
import com.miguelcatalan.materialsearchview.MaterialSearchView

import kotlinx.android.synthetic.main.activity_event_list.*

import org.jetbrains.anko.alert
import org.jetbrains.anko.customView
import org.jetbrains.anko.find
import org.jetbrains.anko.include

class EventListActivity : BaseActivity(),
        EventListActivityViewContract,
        MaterialSearchView.OnQueryTextListener {

    override fun activityName(): String = EventListActivity::class.java.simpleName

    override fun hasBackButton(): Boolean = false

    /**
     * Set through setPresenter in onCreate; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventListPresenter: EventListPresenterContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_list)
        setSupportActionBar(t_event_search)
        // The presenter must exist before onStart, which calls it.
        setPresenter(EventListPresenter(this))
        setUpRecyclerView()
    }

    override fun onStart() {
        super.onStart()
        eventListPresenter.onStart()
    }

    /**
     * The search view opens at once with its back and close icons removed, and this activity
     * receives every query change.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val item = menu?.findItem(R.id.action_search)
        msv_event_search.setMenuItem(item)
        msv_event_search.showSearch(true)
        msv_event_search.setOnQueryTextListener(this)
        msv_event_search.setBackIcon(null)
        msv_event_search.setCloseIcon(null)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        eventListPresenter.onFinish()
    }

    override fun returnContext(): Context = this

    override fun getRootView(): ViewGroup = cl_root_event_list

    override fun setPresenter(presenter: EventListPresenterContract) {
        this.eventListPresenter = presenter
    }

    /**
     * The cast relies on the EventListAdapter installed in setUpRecyclerView. In the shown
     * presenter every call passes fromCache true, so the auto-open below only happens for callers
     * that pass false.
     */
    override fun setAdapterContent(events: List<EventDTOLocal>, fromCache: Boolean) {
        (rv_event_list.adapter as EventListAdapter).updateItems(events)
        // A single freshly loaded event is opened right away
        if (!fromCache && events.size == 1) onSelectItem(0)
    }

    override fun setUpRecyclerView() {
        rv_event_list.layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)
        rv_event_list.isNestedScrollingEnabled = false
        rv_event_list.setDecorator(this, R.drawable.shape_line_horizontal_white, 1)
        // The adapter starts empty; a row click passes its position to onSelectItem.
        rv_event_list.adapter = EventListAdapter(mutableListOf(), FirebaseAnalytics.getInstance(this), object : OnRowClick {
            override fun onPositionClicked(index: Int) {
                onSelectItem(index)
            }
        })
    }

    /**
     * The index refers to the adapter's current items, which may be a filtered subset after a
     * search.
     */
    fun onSelectItem(index: Int) {
        val item = (rv_event_list.adapter as EventListAdapter).getItemAt(index)
        // Password-protected events that aren't followed yet ask for the password first
        if (item.password.isNotEmpty() && !item.followedEvent) {
            alert {
                customView {
                    include<LinearLayout>(R.layout.password_dialog) {
                        val ed = find<TextInputEditText>(R.id.et_psw)
                        val btClosePassword: Button = find(R.id.btn_ok)
                        btClosePassword.setOnClickListener {
                            val etText = ed.text.toString()
                            // The typed text must equal the stored password exactly, including
                            // case; on a mismatch only a toast is shown, so the user can try again
                            // in the same dialog.
                            if (etText == item.password) {
                                eventClick(item)
                            } else {
                                Toast.makeText(this@EventListActivity,
                                        R.string.str_error_message_password_incorrect,
                                        Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }.show()
        } else {
            eventClick(item)
        }
    }

    /**
     * The old topic is dropped before the new event is stored as selected and its topic is
     * subscribed. The presenter then marks the event as followed both locally and through the
     * repository.
     */
    fun eventClick(event: EventDTOLocal) {
        unsubscribeFromCurrentTopic(this)
        updateSelectedEvent(this, event.id)
        subscribeToTopic(event.id)
        eventListPresenter.followEvent(event.id)
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK clears the current task, this list included, so Back from
        // MainActivity does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * A submitted query filters the same way as each text change.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        searchOnItems(query)
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        searchOnItems(newText)
        return false
    }

    /**
     * Each search starts from the full cached list in Realm, not from the rows on screen, so
     * removing characters widens the results again. A blank query shows every event in Realm's
     * order, which is not the start-date order the presenter's listener uses.
     */
    private fun searchOnItems(query: String) {
        val fullList = eventListPresenter.loadCachedEvents()
        if (query.isBlank()) (rv_event_list.adapter as EventListAdapter).updateItems(fullList)
        else {
            val resultList = fullList.filter { localEvent ->
                val iContains = localEvent.title.contains(query, true)
                val clearEventTitle = localEvent.title.removeSpecialCharacters()
                val eventContains = clearEventTitle.contains(query, true)
                // An event matches when its title contains the query, ignoring case, either as
                // stored or after removeSpecialCharacters. For example, "rock" matches "Rock
                // Fest". Kotlin's `or` evaluates both sides.
                iContains or eventContains
            }
            (rv_event_list.adapter as EventListAdapter).updateItems(resultList.toMutableList())
        }
    }
}
