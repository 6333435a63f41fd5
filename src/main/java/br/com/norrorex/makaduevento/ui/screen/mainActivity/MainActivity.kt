/*
 * Hosts the main screen, which is a drawer layout with a left navigation drawer, a right
 * notifications drawer, a content container whose fragment is swapped through the presenter, and a
 * floating button that opens a quick-menu fragment as an overlay. onCreate sets the toolbar,
 * creates the presenter before asking it to show the timeline, and then installs both drawers.
 * Fragments are found later by fixed tags, so drawer events and notification counts reach the
 * right fragment. Back either returns to the timeline or, when already on the timeline, needs two
 * presses within a short window to finish.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.FragmentManager
import android.support.v4.view.GravityCompat
import android.support.v7.app.ActionBarDrawerToggle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_ENTITY
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_EVENT
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.components.floatingButtonMenu.MenuFloatingButtonFragment
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer.HamburguerFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.notification.NotificationFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineFragment
import br.com.norrorex.makaduevento.utils.getRequestListTalksHappeningNow
import br.com.norrorex.makaduevento.utils.snack
import br.com.norrorex.makaduevento.utils.getCacheWhiteLabel
import br.com.norrorex.makaduevento.utils.hasValue

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(), MainActivityViewContract, ClickTracked {

    override fun returnContext(): Context = this
    // Set by the first back press on the timeline and cleared 3500 ms later by a posted callback;
    // while it is true, another back press finishes the activity.
    private var backButtonPress = false
    private lateinit var mainActivityPresenter: MainActivityPresenterContract
    // One overlay instance, created in onCreate and reused: the fab adds it and closeModal removes
    // it, so both must refer to this same object.
    private lateinit var buttonFragmentInstance: MenuFloatingButtonFragment
    override lateinit var firebaseAnalytics: FirebaseAnalytics

    private lateinit var drawerToggleHamburguer: ActionBarDrawerToggle
    private lateinit var drawerToggleNotifications: ActionBarDrawerToggle

    override fun activityName(): String {
        return this::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(t_timeline)
        // Must come before the next call, because mainActivityPresenter is lateinit and the
        // timeline is shown through it.
        setPresenter(MainActivityPresenter(this))
        val frag = TimelineFragment.getInstance()
        // The presenter commits synchronously, so the timeline is already in the container when
        // the drawers are set up.
        mainActivityPresenter.changeFragment(frag, frag.returnTag())
        setUpHamburguerMenu()
        setUpNotificationsMenu()
        buttonFragmentInstance = MenuFloatingButtonFragment.getInstance()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        fab_fast_menu.setOnClickListener(this)

        manageFabVisibility()
    }

    override fun manageFabVisibility() {
        // With typeId 1 the fab always shows; with 2 it shows only when the selected event id has
        // a value; any other id, or no cached value (null), leaves the fab's visibility unchanged.
        when (getCacheWhiteLabel(returnContext())?.typeId) {
            TYPE_EVENT -> {
                fab_fast_menu.show()
            }
            TYPE_ENTITY -> {
                if (getSelectedEventId(returnContext()).hasValue()) {
                    fab_fast_menu.show()
                } else {
                    fab_fast_menu.hide()
                }
            }
        }
    }

    override fun callOnclick(v: View?) {
        when(v?.id) {
            R.id.fab_fast_menu -> {
                // Adds the overlay on top of the main container instead of replacing it, so the
                // current screen stays underneath; hiding the fab keeps the same instance from
                // being added again while it is open.
                supportFragmentManager.beginTransaction().add(R.id.fl_main_activity_container, buttonFragmentInstance, buttonFragmentInstance.returnTag()).commitAllowingStateLoss()
                fab_fast_menu.hide()
            }
        }
    }

    override fun closeModal() {
        // Reverses callOnclick by removing the same overlay instance and bringing the fab back.
        supportFragmentManager.beginTransaction().remove(buttonFragmentInstance).commitAllowingStateLoss()
        fab_fast_menu.show()
    }

    // Sets the title, swaps the content through the presenter under the fragment's own tag, then
    // re-installs the notifications drawer fragment and registers another drawer listener.
    override fun changeFragment(fragment: BaseFragment, title: String) {
        setTitle(title)
        mainActivityPresenter.changeFragment(fragment, fragment.returnTag())
        setUpNotificationsMenu()
    }

    override fun hasBackButton(): Boolean {
        return false
    }

    override fun onStart() {
        super.onStart()
        mainActivityPresenter.onStart()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                dl_timeline_root_view.openDrawer(GravityCompat.START)
            }
            R.id.ic_timeline_notifications_group -> {
                // The notifications drawer sits at the END edge, so this item opens it.
                dl_timeline_root_view.openDrawer(GravityCompat.END)
            }
        }

        // Always defers to the superclass, so these items are not reported as consumed here.
        return super.onOptionsItemSelected(item)
    }

    override fun returnSupportFragmentManager(): FragmentManager = supportFragmentManager

    override fun setNotificationCount(total: Int) {
        // Only a visible timeline, found by its tag, receives the count; if it is missing or
        // hidden, the total is dropped.
        val frag = supportFragmentManager.findFragmentByTag("frag_timeline_view")

        if (frag != null && frag.isVisible) {
            (frag as TimelineFragment).setNotificationCount(total)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For this request code, a snackbar on the root view says whether the question was sent
        // (RESULT_OK) or not; any other code goes to the superclass.
        if (requestCode == getRequestListTalksHappeningNow()) {
            root.snack(if (resultCode == RESULT_OK) getString(R.string.str_message_info_question_sent) else getString(R.string.str_message_warning_question_not_sent))
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun setUpHamburguerMenu() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_menu)

        // Attached to the whole layout, so opening either drawer makes the navigation fragment
        // refresh its menu.
        drawerToggleHamburguer = object: ActionBarDrawerToggle(this, dl_timeline_root_view, t_timeline, R.string.str_open_drawer, R.string.str_close_drawer) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                val frag = supportFragmentManager.findFragmentByTag("frag_navigation_view")

                if (frag != null) {
                    (frag as HamburguerFragment).hamburguerPresenter.refreshMenu()
                }
            }
        }

        drawerToggleNotifications = object: ActionBarDrawerToggle(this, dl_timeline_root_view, t_timeline, R.string.str_open_drawer, R.string.str_close_drawer){
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)

                // Only the notifications drawer closing matters here: notifications are marked as
                // seen first, and then the timeline updates its count from that state.
                when(drawerView.id) {
                    R.id.nv_notifications_timeline -> {
                        var frag = supportFragmentManager.findFragmentByTag("frag_notification_view")

                        if (frag != null) {
                            (frag as NotificationFragment).seeNotifications()
                        }

                        frag = supportFragmentManager.findFragmentByTag("frag_timeline_view")
                        if (frag != null) {
                            (frag as TimelineFragment).updateNotificationCount()
                        }
                    }
                }
            }
        }

        // Both listeners are on the same layout, so each one receives open and close events for
        // both drawers.
        dl_timeline_root_view.addDrawerListener(drawerToggleHamburguer)
        dl_timeline_root_view.addDrawerListener(drawerToggleNotifications)

        // Added under the tag that onDrawerOpened looks up to reach the navigation presenter.
        supportFragmentManager.beginTransaction().add(R.id.fl_navigation_container, HamburguerFragment.getInstance(), "frag_navigation_view").commitAllowingStateLoss()
    }

    fun setUpNotificationsMenu() {
        drawerToggleNotifications = ActionBarDrawerToggle(this, dl_timeline_root_view, t_timeline, R.string.str_open_drawer, R.string.str_close_drawer)
        dl_timeline_root_view.addDrawerListener(drawerToggleNotifications)

        // replace keeps a single notification fragment in its container, under the tag the
        // notifications toggle looks up when the drawer closes.
        supportFragmentManager.beginTransaction().replace(R.id.fl_notification_container, NotificationFragment.getInstance(), "frag_notification_view").commitAllowingStateLoss()
    }

    override fun setPresenter(presenter: MainActivityPresenterContract) {
        this.mainActivityPresenter = presenter
    }

    override fun getRoot(): ViewGroup {
        return dl_timeline_root_view
    }

    override fun onBackPressed() {

        // The timeline counts as current only when a fragment tagged frag_timeline_view is
        // visible; any other screen returns to the timeline with its title instead of leaving the
        // app.
        val frag = returnSupportFragmentManager().fragments.find {
            it.isVisible && it.tag == "frag_timeline_view"
        }

        if (frag == null) {
            changeFragment(TimelineFragment.getInstance(), getString(R.string.title_activity_timeline))
        } else {
            // On the timeline, a second back press within the delay closes the app
            if (backButtonPress) {
                finish()
            } else {
                val toast = Toast.makeText(this, "Para fechar o app aperte voltar novamente", Toast.LENGTH_SHORT)
                toast.show()
                backButtonPress = true
                // Handler() binds to the main thread's looper here; after 3500 ms the flag resets,
                // so a later press shows the toast again instead of finishing.
                Handler().postDelayed({
                    backButtonPress = false
                },3500)
            }
        }
    }

    override fun closeDrawer() {
        // Closes both the navigation and notifications drawers.
        dl_timeline_root_view.closeDrawers()
    }
}
