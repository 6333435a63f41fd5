/*
 * The drawer's participants entry: the participants of the selected event, from the cache and then from the
 * network (the presenter). A row, or its chat icon, opens a chat with that participant; the toolbar's search
 * opens ParticipantsSearchActivity. The count of unread messages goes on the drawer's participants entry.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.participants

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.chat.ChatActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.participants.adapter.ParticipantsAdapter
import br.com.norrorex.makaduevento.utils.FRAG_PARTICIPANTS_VIEW
import br.com.norrorex.makaduevento.utils.HAMB_PARTICIPANTS
import br.com.norrorex.makaduevento.utils.defaultContext
import br.com.norrorex.makaduevento.utils.setDecorator

import io.realm.Realm

class ParticipantsFragment : BaseFragment(), ParticipantsViewContract {

    /**
     * Set in onActivityCreated, so it may still be unset when onDestroy runs.
     */
    lateinit var participantsPresenter: ParticipantsPresenterContract
    lateinit var participantsAdapter: ParticipantsAdapter

    companion object {
        /**
         * A null bundle leaves the fragment's arguments unset.
         */
        fun getInstance(bundle: Bundle? = null): ParticipantsFragment {
            val fragment = ParticipantsFragment()
            bundle?.let { fragment.arguments = it }
            return fragment
        }
    }

    /**
     * requireView throws if called before the view is created or after it is destroyed.
     */
    override val root: ViewGroup
        get() = requireView().findViewById(R.id.fl_participants_root)

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        // Only inflates and stores the layout; the list is wired later, in onActivityCreated.
        rootView = inflater.inflate(R.layout.fragment_participants, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onChatClicked is called twice, giving two separate listener objects that behave the
        // same.
        participantsAdapter = ParticipantsAdapter(mutableListOf(), onChatClicked(), onChatClicked(), returnContext())
        val list = requireView().findViewById<RecyclerView>(R.id.rv_participants)
        list.layoutManager = LinearLayoutManager(returnContext(), LinearLayoutManager.VERTICAL, false)
        list.setDecorator(returnContext(), R.drawable.shape_line_horizontal_gray, 1)
        list.adapter = participantsAdapter
        // Lets this fragment add its search item in onCreateOptionsMenu.
        setHasOptionsMenu(true)
        setPresenter(ParticipantsPresenter(this))
        // Runs only after the adapter exists, since results reach setItems, which uses
        // participantsAdapter.
        participantsPresenter.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check avoids an exception when the fragment is destroyed before
        // onActivityCreated set the presenter.
        if (this::participantsPresenter.isInitialized) participantsPresenter.onFinish()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes items other screens added, so only the search item is shown.
        menu.clear()
        inflater.inflate(R.menu.search_menu, menu)
        menu.findItem(R.id.action_search).setOnMenuItemClickListener {
            startActivity(Intent(returnContext(), ParticipantsSearchActivity::class.java))
            // Returning true marks the click as handled.
            true
        }
    }

    private fun onChatClicked(): OnRowClick = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            // index is a position in the adapter's current list, so it maps to the participant
            // shown in that row.
            val user = participantsAdapter.getItemAt(index)
            val intent = Intent(returnContext(), ChatActivity::class.java)
            // ChatActivity has to read the partner's id and name under these same two keys.
            intent.putExtra("userIdChat", user.id)
            intent.putExtra("userNameChat", user.name)
            startActivity(intent)
        }
    }

    override fun setItems(items: List<UserLocal>) {
        // toMutableList makes a copy, so later changes to items do not reach the adapter.
        participantsAdapter.setData(items.toMutableList())
    }

    /**
     * The count is written to the cached drawer entry, not to any view of this fragment.
     */
    override fun setMessagesNotificationCount(count: Int) {
        // Opens its own Realm and closes it below. executeTransaction runs synchronously on the
        // calling thread.
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            // Matched on both the participants menu id and the selected event. Every match gets
            // the count, and if nothing matches, nothing changes.
            it.where(HamburguerLocal::class.java).equalTo("id", HAMB_PARTICIPANTS)
                .equalTo("eventId", returnContext().getSelectedEventId()).findAll()
                .forEach { item -> item.notificationCount = count }
        }
        // Closed only after the transaction has committed.
        realm.close()
    }

    override fun setPresenter(presenter: ParticipantsPresenterContract) {
        participantsPresenter = presenter
    }

    override fun returnContext(): Context = defaultContext()

    override fun returnTag(): String = FRAG_PARTICIPANTS_VIEW
}
