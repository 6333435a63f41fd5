/*
 * Shows the speakers of the selected event in a pull-to-refresh list and opens speaker detail or
 * speaker search screens. The fragment creates its SpeakersPresenter in onCreate. In
 * onActivityCreated it builds the adapter, starts the presenter and asks it to load speakers for
 * the id from getSelectedEventId. The presenter sends results back through setItens and
 * clearSwipeRefresh, each pull repeats the load, and onDestroy tells the presenter to finish.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers.speakerAdapter.SpeakerAdapter
import br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers.speakersSearch.SpeakerSearchActivity
import br.com.norrorex.makaduevento.ui.screen.speakerDetail.SpeakerDetailActivity
import br.com.norrorex.makaduevento.utils.clear
import br.com.norrorex.makaduevento.utils.defaultContext
import br.com.norrorex.makaduevento.utils.setDecorator

class SpeakersFragment : BaseFragment(), SpeakersViewContract, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in onCreate through setPresenter, so nothing may use it before then.
     */
    lateinit var speakersPresenter: SpeakersPresenterContract
    /**
     * Assigned by buildSpeakersAdapter in onActivityCreated; setItens and row clicks read it, so
     * they must run after that.
     */
    lateinit var speakerAdapter: SpeakerAdapter

    override fun returnContext(): Context {
        return defaultContext()
    }

    override fun setPresenter(presenter: SpeakersPresenterContract) {
        this.speakersPresenter = presenter
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        setRootView(inflater.inflate(R.layout.fragment_speakers, container, false))
    }

    override fun returnTag(): String {
        return "frag_speakers_view"
    }

    /**
     * Replaces the adapter contents with the list the presenter supplies, which needs
     * speakerAdapter to be built already.
     */
    override fun setItens(items: MutableList<SpeakerDTOLocal>) {
        speakerAdapter.setData(items)
    }

    override fun clearSwipeRefresh() {
        // Runs the clear helper on the pull-to-refresh layout; it needs the fragment's view to
        // exist, since view!! throws otherwise.
        view!!.findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_speakers).clear()
    }

    override fun getRoot(): ViewGroup {
        return view!!.findViewById<FrameLayout>(R.id.fl_speakers_fragment_root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! throws if the fragment is not attached; the presenter keeps this context to
        // build its progress dialog.
        setPresenter(SpeakersPresenter(this, context!!))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return getRootView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter must exist before loadSpeakers, because the presenter calls setItens with
        // the cached rows during that call. onStart must run first too, since loadSpeakers does
        // nothing until the Realm is opened.
        buildSpeakersAdapter()
        setHasOptionsMenu(true)
        speakersPresenter.onStart()
        speakersPresenter.loadSpeakers(returnContext().getSelectedEventId())
        // The refresh listener is attached only after the first load, and each pull then calls
        // onRefresh.
        view!!.findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_speakers).setOnRefreshListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        speakersPresenter.onFinish()
    }

    fun buildSpeakersAdapter() {
        this.speakerAdapter = SpeakerAdapter(ArrayList(), onItemClicked(), returnContext())
        view!!.findViewById<RecyclerView>(R.id.rv_speakers_list).layoutManager = LinearLayoutManager(returnContext(), LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.rv_speakers_list).adapter = speakerAdapter
        view!!.findViewById<RecyclerView>(R.id.rv_speakers_list).setDecorator(returnContext(), R.drawable.shape_line_horizontal_gray, 1)
    }

    override fun onRefresh() {
        speakersPresenter.loadSpeakers(returnContext().getSelectedEventId())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clearing first stops repeated menu creation from adding a second search item.
        menu.clear()
        inflater.inflate(R.menu.search_menu, menu)

        val searchItem: MenuItem = menu.findItem(R.id.action_search)

        searchItem.setOnMenuItemClickListener {
            val intent: Intent = Intent(returnContext(), SpeakerSearchActivity::class.java)
            startActivity(intent)
            return@setOnMenuItemClickListener true
        }
    }

    override fun onItemClicked(): OnRowClick {
        return object : OnRowClick {
            override fun onPositionClicked(position: Int) {
                // The clicked position indexes the adapter's current list, so the id sent matches
                // the row that was tapped.
                val speaker = speakerAdapter.getSpeakerAt(position)
                val intent: Intent =  Intent(returnContext(), SpeakerDetailActivity::class.java)
                // SpeakerDetailActivity receives the speaker id under the "speakerId" extra key.
                intent.putExtra("speakerId", speaker.id)
                startActivity(intent)

            }

        }
    }

    companion object {

        fun getInstance(extras: Bundle? = null): SpeakersFragment {
            val fragment = SpeakersFragment()

            // Arguments are set only when extras were given, so getInstance() leaves them unset.
            if (extras != null) {
                fragment.arguments = extras
            }

            return fragment
        }
    }
}
