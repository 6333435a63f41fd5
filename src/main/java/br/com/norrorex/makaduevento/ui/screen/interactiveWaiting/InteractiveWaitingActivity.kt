/*
 * Runs the screen shown while the user waits to vote in an interactive session. onCreate reads a
 * group id from the launching intent, builds the presenter and checks at once whether the
 * interactive is running; the enter-to-vote button repeats that check. Answers come back through
 * the view contract: openInteractive starts the running screen with the received DTO, and
 * showInteractiveClosedMessage shows a snackbar on the root layout. The presenter and
 * firebaseAnalytics are assigned in onCreate, and they must be set before any check or click uses
 * them.
 */
package br.com.norrorex.makaduevento.ui.screen.interactiveWaiting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive.InteractiveDTO
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.screen.interactiveRunning.InteractiveRunningActivity
import br.com.norrorex.makaduevento.utils.snack
import br.com.norrorex.makaduevento.utils.toast
import com.google.firebase.analytics.FirebaseAnalytics

class InteractiveWaitingActivity : BaseActivity(),
        InteractiveWaitingViewContract, ClickTracked {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    override lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun setPresenter(presenter: InteractiveWaitingPresenterContract) {
        interactiveWaitingPresenter =presenter
    }

    /**
     * Looked up on every access rather than cached, so it is only non-null after setContentView.
     */
    override val root: ViewGroup
        get() = findViewById<ConstraintLayout>(R.id.cl_interactive_waiting_root)

    /**
     * Picks the ClickTracked default implementation of onClick for this activity's clicks.
     */
    override fun onClick(v : View?) = super<ClickTracked>.onClick(v)

    lateinit var interactiveWaitingPresenter : InteractiveWaitingPresenterContract

    var runningInteractiveDTO: InteractiveDTO? = null

    /**
     * The "" default is replaced in onCreate by the intent extra, which is null when the extra is
     * absent; a null id skips the first check and makes the vote button close the screen.
     */
    var currentInteractiveGroupId: String? = ""

    override fun openInteractive(response: InteractiveDTO) {
        val intent =Intent(this, InteractiveRunningActivity::class.java)
        // The DTO travels under this key, so the receiving activity must read it as a Parcelable,
        // not as a String.
        intent.putExtra("currentInteractiveGroup", response)
        this.startActivity(intent)
    }


    override fun showInteractiveClosedMessage() {
        val message = getString(R.string.str_message_info_closed_interactive)
        snack(root, message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interactive_waiting)
        setSupportActionBar(findViewById<Toolbar>(R.id.tb_interacive_waiting))
        setActionBarBackArrow()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        currentInteractiveGroupId = intent.getStringExtra("currentInteractiveGroup")
        runningInteractiveDTO = intent.getParcelableExtra("runningInteractive")
        findViewById<View>(R.id.inc_enter_to_vote).findViewById<TextView>(R.id.tv_default).text = getString(R.string.btn_enter_to_vote)
        findViewById<View>(R.id.inc_enter_to_vote).setOnClickListener(this)
        // Must come before the check below, because checkInterativeIsRunning goes through the
        // lateinit presenter.
        setPresenter(InteractiveWaitingPresenter(this))
        currentInteractiveGroupId?.let {
            interactiveWaitingPresenter.checkInterativeIsRunning(it)
        }
    }

    override fun callOnclick(v: View?){
        when(v?.id){
            br.com.norrorex.makaduevento.sbc.R.id.inc_enter_to_vote -> {
                currentInteractiveGroupId?.let {
                    interactiveWaitingPresenter.checkInterativeIsRunning(it)
                }?: run {
                    finish()
                    // The toast is raised after finish() on the activity's own context.
                    toast(returnContext(), getString(R.string.str_warning_msg_choose_your_activity))
                }
            }
        }
    }
    override fun returnContext(): Context {
        return this
    }

    override fun activityName(): String = InteractiveWaitingActivity::class.java.simpleName
    override fun hasBackButton() = true
}
