/*
 * Runs the navigation drawer panel, showing the user's picture, job title and name, the selected
 * event's title, an optional subscribe button and a list of menu rows. onActivityCreated creates
 * the presenter first, because setUpScreen, onStart and onDestroy all call into it. The presenter
 * then sends data back through handleEventData, setUserHamburguerInformation and
 * setAdapterContent. Header clicks arrive in callOnclick. Row clicks go to the OnRowClick handler,
 * which asks the presenter for a fragment and passes it to MainActivity.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer.hambuguerAdapter.HambuguerAdapter
import br.com.norrorex.makaduevento.ui.screen.webView.WebViewActivity
import br.com.norrorex.makaduevento.utils.defaultContext
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.loadImage
import br.com.norrorex.makaduevento.utils.show

import com.google.firebase.analytics.FirebaseAnalytics

import de.hdodenhof.circleimageview.CircleImageView

class HamburguerFragment : BaseFragment(), HamburguerViewContract, ClickTracked {

    lateinit var hamburguerPresenter: HamburguerPresenterContract
    lateinit var hamburguerAdapter: HambuguerAdapter
    override lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Holds the current event's subscribe link. An empty value keeps the subscribe button hidden,
     * and a non-empty one is sent to WebViewActivity when that button is tapped.
     */
    var subscribeUrl: String = ""

    companion object {
        /**
         * Arguments are only assigned when a bundle is given, so getInstance() with no argument
         * leaves them unset.
         */
        fun getInstance(bundle: Bundle? = null): HamburguerFragment {
            val fragment = HamburguerFragment()
            bundle?.let { fragment.arguments = bundle }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Returns the rootView that setView inflates from fragment_hamburguer.
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter must be assigned here before anything else uses the lateinit field,
        // because setUpScreen below calls it at once.
        setPresenter(HamburguerPresenter(this))

        firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        requireView().findViewById<ImageView>(R.id.iv_edit_profile_hamburguer).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.iv_user_picture_hamburguer).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_change_event).setOnClickListener(this)
        // The adapter starts with an empty list and is filled later through setAdapterContent. It
        // receives this fragment and the row handler.
        hamburguerAdapter = HambuguerAdapter(arrayListOf(), this,onPositionClickedHandler())
        requireView().findViewById<RecyclerView>(R.id.rv_navigation).adapter = hamburguerAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_navigation).layoutManager = LinearLayoutManager(returnContext(), LinearLayoutManager.VERTICAL, false)


        setUpScreen()
    }

    override fun handleEventData(event: EventDTOLocal) {
        requireView().findViewById<TextView>(R.id.tv_hamburguer_selected_event).text = event.title
        subscribeUrl = event.subscribeUrl
        // With an empty URL the button is hidden. Otherwise it is shown and gets its click
        // listener again on each call.
        if (subscribeUrl.isEmpty()) {
            requireView().findViewById<View>(R.id.inc_btn_subscribe_navigation).hide()
        } else {
            requireView().findViewById<View>(R.id.inc_btn_subscribe_navigation).show()
            requireView().findViewById<View>(R.id.inc_btn_subscribe_navigation).setOnClickListener(this)
        }
    }


    override fun onStart() {
        super.onStart()
        hamburguerPresenter.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release its work when the fragment is destroyed, to match the onStart
        // call above.
        hamburguerPresenter.onFinish()
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        rootView = inflater.inflate(R.layout.fragment_hamburguer, container, false)

    }

    private fun setUpScreen() {
        // Adapts the shared included button layout by hiding its default icon and replacing its
        // default text with the subscribe label.
        requireView().findViewById<View>(R.id.inc_btn_subscribe_navigation).findViewById<ImageView>(R.id.iv_default).hide()
        requireView().findViewById<View>(R.id.inc_btn_subscribe_navigation).findViewById<TextView>(R.id.tv_default).text = getString(R.string.btn_subscribe_navigation)
        hamburguerPresenter.setEventSelectedName()
    }

    override fun setUserHamburguerInformation(user: UserLocal) {
        // An empty picture URL shows the placeholder drawable instead of trying to load an image.
        if (user.profilePicture.isNotEmpty())
            loadImage(user.profilePicture, requireView().findViewById<CircleImageView>(R.id.iv_user_picture_hamburguer), returnContext())
        else
            requireView().findViewById<CircleImageView>(R.id.iv_user_picture_hamburguer).setImageDrawable(returnContext().getDrawable(R.drawable.ic_placeholder_picture))

        requireView().findViewById<TextView>(R.id.tv_hamburguer_user_job_title).text = user.jobTitle
        requireView().findViewById<TextView>(R.id.tv_hamburguer_user_name).text = user.name

    }

    override fun returnContext(): Context = defaultContext()

    /**
     * The ids are matched against R from the sbc package, not the R imported above. Both the edit
     * icon and the user picture open the profile.
     */
    override fun callOnclick(v: View?) {
        when (v?.id) {
            br.com.norrorex.makaduevento.sbc.R.id.iv_edit_profile_hamburguer -> {
                hamburguerPresenter.openProfile()

            }
            br.com.norrorex.makaduevento.sbc.R.id.iv_user_picture_hamburguer -> {
                hamburguerPresenter.openProfile()

            }
            br.com.norrorex.makaduevento.sbc.R.id.inc_btn_subscribe_navigation -> {
                val intent = Intent(returnContext(), WebViewActivity::class.java)
                // The extra key "webViewUrl" must match what WebViewActivity reads. The URL sent
                // is the one stored by the most recent handleEventData call.
                intent.putExtra("webViewUrl", subscribeUrl)
                startActivity(intent)
            }

        }
    }

    override fun setPresenter(presenter: HamburguerPresenterContract) {
        hamburguerPresenter = presenter
    }

    /**
     * Looks the view up on each access, so it needs the fragment's view to exist.
     */
    override val root: ViewGroup get() = requireView().findViewById<FrameLayout>(R.id.fl_navigation_root)

    override fun setAdapterContent(hamburgerItems: List<HamburguerLocal>) {
        hamburguerAdapter.setItems(hamburgerItems)
    }

    /**
     * Identifies this fragment by the fixed tag "frag_navigation_view".
     */
    override fun returnTag(): String = "frag_navigation_view"

    private fun onPositionClickedHandler() = object : OnRowClick {
                override fun onPositionClicked(position: Int) {
                    // Negative positions, such as -1 for a row no longer bound, are ignored.
                    if (position >= 0) {
                        val itemSelected = hamburguerAdapter.getItemAt(position)
                        val newFragment = hamburguerPresenter.getFragmentBy(itemSelected.id)
                        // The cast requires the host activity to be MainActivity. The drawer
                        // closes before the switch, so a null fragment from the presenter only
                        // closes the drawer and leaves the content as it is.
                        var mainActivityInstance = this@HamburguerFragment.activity as MainActivity
                        mainActivityInstance.closeDrawer()
                        newFragment?.let {
                            mainActivityInstance.changeFragment(it, itemSelected.label)
                        }
                    }
                }
            }

}
