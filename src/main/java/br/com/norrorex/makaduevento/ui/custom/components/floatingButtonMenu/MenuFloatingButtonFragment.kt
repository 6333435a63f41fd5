/*
 * Shows a modal menu of shortcut hit boxes inside MainActivity and turns each tap into navigation.
 * onCreateView caches the host activity as MainActivity and creates the analytics instance.
 * onActivityCreated then attaches this fragment as the click listener of six hit boxes and the
 * close button. callOnclick dispatches on the clicked view's id. Every branch first asks the host,
 * through MainActivityViewContract, to close the modal, then either swaps a fragment into the host
 * via changeFragment or starts a separate activity with its extras.
 */
package br.com.norrorex.makaduevento.ui.custom.components.floatingButtonMenu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.screen.chat.ChatActivity
import br.com.norrorex.makaduevento.ui.screen.eventRating.EventRatingActivity
import br.com.norrorex.makaduevento.ui.screen.interactiveList.InteractiveVotingListActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivityViewContract
import br.com.norrorex.makaduevento.ui.screen.mainActivity.content.ContentFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.ScheduleFragment
import br.com.norrorex.makaduevento.ui.screen.talkQuestionList.TalkQuestionListActivity
import br.com.norrorex.makaduevento.utils.FRAG_FLOATING_BUTTON_MENU_VIEW
import br.com.norrorex.makaduevento.utils.defaultContext
import br.com.norrorex.makaduevento.utils.supportUserId

import com.google.firebase.analytics.FirebaseAnalytics

class MenuFloatingButtonFragment : BaseFragment(), ClickTracked {

    /**
     * Host activity, cast once in onCreateView and used by the branches that call changeFragment.
     */
    lateinit var activityContainer: MainActivity


    /**
     * Assigned in onCreateView from the fragment's context, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var firebaseAnalytics: FirebaseAnalytics

    companion object {
        /**
         * Arguments are attached only when a bundle is passed; with the default null the fragment
         * has no arguments.
         */
        fun getInstance(bundle: Bundle? = null): MenuFloatingButtonFragment {
            val fragment = MenuFloatingButtonFragment()
            bundle?.let { fragment.arguments = it }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Throws ClassCastException if the fragment is attached to any activity other than
        // MainActivity.
        activityContainer = activity as MainActivity

        firebaseAnalytics = FirebaseAnalytics.getInstance(returnContext())

        // Returns rootView, the field that setView fills from fragment_floating_button.
        return rootView
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view is non-null here because onCreateView returned one; if an id were absent from
        // the layout, findViewById would return null and this call would throw.
        view!!.findViewById<LinearLayout>(R.id.ll_hit_box_my_support).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_hit_box_my_schedule).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_hit_box_my_library).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_hit_box_my_interactive_voting).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_hit_box_my_event_rating).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_hit_box_ask_to_speaker).setOnClickListener(this)
        view!!.findViewById<FloatingActionButton>(R.id.fab_close_modal).setOnClickListener(this)

    }

    fun returnContext(): Context {
        return defaultContext(this)
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        rootView = inflater.inflate(R.layout.fragment_floating_button, container, false)
    }

    fun getRoot() : ViewGroup {
        // Works only while the fragment's view exists; before onCreateView or after the view is
        // destroyed, view!! throws.
        return view!!.findViewById<FrameLayout>(R.id.fl_modal_options_root)
    }

    override fun callOnclick(v: View?) {

        // A null view gives a null id, which matches no branch, as does any unlisted id, so such a
        // tap does nothing.
        when (v?.id) {
            R.id.ll_hit_box_my_support -> {
                (activity as MainActivityViewContract).closeModal()

                // The chat screen receives the support user's display name and id under the
                // userNameChat and userIdChat keys.
                val chatIntent = Intent(returnContext(), ChatActivity::class.java)
                chatIntent.putExtra("userNameChat", getString(R.string.str_name_user_support))
                chatIntent.putExtra("userIdChat", supportUserId)
                startActivity(chatIntent)
            }

            R.id.ll_hit_box_my_schedule -> {
                (activity as MainActivityViewContract).closeModal()

                // The schedule and library branches do not start an activity; they replace the
                // host's fragment, passing a boolean flag in the arguments and the screen title
                // string.
                val bundle = Bundle()
                bundle.putBoolean("openOnSchedule", true)
                activityContainer.changeFragment(ScheduleFragment.getInstance(bundle), getString(R.string.str_screen_title_schedule))
            }
            R.id.ll_hit_box_my_library -> {
                (activity as MainActivityViewContract).closeModal()

                val bundle = Bundle()
                bundle.putBoolean("openMyContent", true)
                activityContainer.changeFragment(ContentFragment.getInstance(bundle), getString(R.string.str_screen_title_content))
            }
            R.id.ll_hit_box_my_interactive_voting -> {
                (activity as MainActivityViewContract).closeModal()

                val intent = Intent(returnContext(), InteractiveVotingListActivity::class.java)
                // The voting list is scoped to the event id currently selected in the context.
                intent.putExtra("eventId", returnContext().getSelectedEventId())
                startActivity(intent)
            }
            R.id.ll_hit_box_my_event_rating -> {
                (activity as MainActivityViewContract).closeModal()

                val intent = Intent(returnContext(), EventRatingActivity::class.java)
                startActivity(intent)
            }
            R.id.ll_hit_box_ask_to_speaker -> {
                (activity as MainActivityViewContract).closeModal()

                val intent = Intent(returnContext(), TalkQuestionListActivity::class.java)
                startActivity(intent)
            }
            // The close button only dismisses the modal, with no navigation.
            R.id.fab_close_modal -> {
                (activity as MainActivityViewContract).closeModal()
            }
        }
    }


    /**
     * Returns a shared constant rather than the class name, unlike ImageViewFragment.
     */
    override fun returnTag(): String = FRAG_FLOATING_BUTTON_MENU_VIEW

}
