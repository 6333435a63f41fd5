/*
 * A fragment that lists general information items of the type named by its "generalInfoType"
 * argument. onCreate creates and starts a GeneralInfoPresenter. onActivityCreated builds the
 * adapter and asks the presenter to load items, which arrive through the adapter. Pull-to-refresh
 * repeats the load. A row click asks the presenter to toggle that row, an image click opens
 * MediaViewerActivity, and the support button opens ChatActivity. onDestroy finishes the
 * presenter, which closes its Realm.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.localStorage.GeneralInfoDTOLocal
import br.com.norrorex.makaduevento.sbc.R
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.chat.ChatActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo.generalInfoAdapter.GeneralInfoAdapter
import br.com.norrorex.makaduevento.ui.screen.mediaViewer.MediaViewerActivity
import br.com.norrorex.makaduevento.utils.clear
import br.com.norrorex.makaduevento.utils.defaultContext
import br.com.norrorex.makaduevento.utils.supportUserId
import br.com.norrorex.makaduevento.utils.setDecorator
import br.com.norrorex.makaduevento.utils.GENERAL_INFO_FAQ

import com.google.firebase.analytics.FirebaseAnalytics

class GeneralInfoFragment : BaseFragment(), GeneralInfoViewContract, ClickTracked,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Clicks from views that register this fragment as their listener arrive here and are passed
     * to the inherited onClick.
     */
    override fun onClick(v: View?) = super.onClick(v)

    lateinit var generalInfoAdapter: GeneralInfoAdapter
    /**
     * Holds the type read from the arguments, and onRefresh reloads with it; it stays empty until
     * returnTag or onActivityCreated sets it.
     */
    var generalInfoType: String = ""
    lateinit var generalInfoPresenter: GeneralInfoPresenterContract
    override lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Only the support button is handled; it opens a chat with the support user's name and
     * supportUserId as extras. Any other id, or a null view, does nothing.
     */
    override fun callOnclick(v: View?) {
        when (v?.id) {
            R.id.inc_call_support -> {
                val intent = Intent(returnContext(), ChatActivity::class.java)
                intent.putExtra(
                        "userNameChat",
                        returnContext().getString(R.string.str_name_user_support)
                )
                intent.putExtra("userIdChat", supportUserId)
                startActivity(intent)
            }
        }
    }

    /**
     * Exposes the lateinit adapter to the presenter, so reading it before buildAdapter runs
     * throws.
     */
    override val adapter: GeneralInfoAdapter
        get() = generalInfoAdapter

    override fun returnTag(): String {
        // Assigns generalInfoType as a side effect. The tag depends on the type, for example "abc"
        // gives "frag_general_info_viewabc". The arguments bundle must be set, or the !! throws.
        generalInfoType = arguments!!.getString("generalInfoType", "")
        return "frag_general_info_view$generalInfoType"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created and started here, before any view exists, so its Realm is
        // already open when onActivityCreated triggers the first load.
        setPresenter(GeneralInfoPresenter(this))
        generalInfoPresenter.onStart()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return rootView
    }

    override fun clearRefreshing() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_general_info)
                .clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter must exist before loadGeneralInfo, because the presenter passes the loaded
        // items straight to adapter.setItens.
        buildAdapter()
        firebaseAnalytics = FirebaseAnalytics.getInstance(returnContext())
        generalInfoType = arguments!!.getString("generalInfoType", "")
        generalInfoPresenter.loadGeneralInfo(generalInfoType)
        requireView().findViewById<View>(R.id.inc_call_support).setOnClickListener(this)
        requireView()
                .findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_general_info)
                .setOnRefreshListener(this)
    }

    /**
     * Pull-to-refresh reloads the same type that onActivityCreated stored.
     */
    override fun onRefresh() {
        generalInfoPresenter.loadGeneralInfo(generalInfoType)
    }

    private fun buildAdapter() {
        // The adapter starts with an empty list; rows appear only after the presenter supplies
        // items.
        generalInfoAdapter = GeneralInfoAdapter(
                mutableListOf(),
                onItemClicked(),
                onImageClicked(),
                returnContext()
        )
        // Every type except GENERAL_INFO_FAQ gets a one-unit gray horizontal divider between rows.
        if (generalInfoType != GENERAL_INFO_FAQ) {
            requireView()
                    .findViewById<RecyclerView>(R.id.rv_general_info)
                    .setDecorator(returnContext(), R.drawable.shape_line_horizontal_gray, 1)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_general_info).adapter = generalInfoAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_general_info).layoutManager =
                LinearLayoutManager(returnContext(), RecyclerView.VERTICAL, false)
    }

    fun onImageClicked(): OnRowClick {
        return object : OnRowClick {
            override fun onPositionClicked(position: Int) {
                // Looks up the tapped item by adapter position and passes its imageUrl to the
                // viewer as "contentUrl".
                val generalInfo = generalInfoAdapter.getItemAt(position)
                val intent = Intent(returnContext(), MediaViewerActivity::class.java)
                intent.putExtra("contentUrl", generalInfo.imageUrl)
                startActivity(intent)
            }
        }
    }

    fun onItemClicked(): OnRowClick {
        return object : OnRowClick {
            override fun onPositionClicked(position: Int) {
                // Expand and collapse state lives in the presenter, which flips the item and
                // redraws that single row.
                generalInfoPresenter.toggleItem(position)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the presenter's Realm, so the presenter must not be used after this.
        generalInfoPresenter.onFinish()
    }

    /**
     * Looked up on each access, so it requires the fragment's view to exist; the presenter hands
     * it to the repository.
     */
    override val root: ViewGroup
        get() = requireView().findViewById(R.id.fl_general_info_root)

    override fun returnContext(): Context {
        return this.defaultContext()
    }

    override fun setView(inflater: LayoutInflater,  container: ViewGroup?) {
        rootView = inflater.inflate(R.layout.fragment_general_info, container, false)
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param args Arguments set on the fragment.
         * @return A new instance of fragment GeneralInfoFragment.
         */
        fun getInstance(args: Bundle? = null): GeneralInfoFragment {
            val fragment = GeneralInfoFragment()
            // args defaults to null, but returnTag and onActivityCreated dereference arguments
            // with !!, so callers need to pass a bundle.
            fragment.arguments = args
            return fragment
        }
    }

    override fun setPresenter(presenter: GeneralInfoPresenterContract) {
        this.generalInfoPresenter = presenter
    }

    override fun setItensToScreen(items: List<GeneralInfoDTOLocal>) {
        // Replaces the adapter's rows with the given items.
        generalInfoAdapter.setItens(items)
    }

}
