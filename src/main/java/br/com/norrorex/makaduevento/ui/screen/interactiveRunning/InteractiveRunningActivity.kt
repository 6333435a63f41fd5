/*
 * Screen of a running interactive, opened by InteractiveWaitingActivity with the InteractiveDTO
 * under the "currentInteractiveGroup" extra. It shows the question and the answer options, lettered
 * A, B, ...; a tap makes that option the only selected one. An interactive without options takes a
 * text answer instead. The send button passes the answer to the presenter, and the outcome comes
 * back through answerSent, which closes the screen, or notSentAnswer, which keeps it open.
 */
package br.com.norrorex.makaduevento.ui.screen.interactiveRunning

import android.content.Context
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive.InteractiveDTO
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.interactiveRunning.adapter.InteractiveRunningAdapter
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.show
import br.com.norrorex.makaduevento.utils.snack
import br.com.norrorex.makaduevento.utils.toast

import com.google.firebase.analytics.FirebaseAnalytics

class InteractiveRunningActivity : BaseActivity(), InteractiveRunningViewContract, ClickTracked {

    /**
     * Set in onCreate before any tap can arrive; the click tracking uses it.
     */
    override lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var interactiveRunningPresenter: InteractiveRunningPresenterContract
    /**
     * Built in setUpRecyclerView. It holds the options sorted by order and selectedIndex, where -1
     * means no option is chosen, as sendAnswer checks.
     */
    lateinit var interactiveRunningAdapter: InteractiveRunningAdapter
    /**
     * Read from the intent in onCreate. An empty answersOptions switches the screen to a text
     * answer.
     */
    lateinit var interactive: InteractiveDTO

    /**
     * Looked up on every access, so it works only after setContentView.
     */
    override val root: ViewGroup
        get() = findViewById<CoordinatorLayout>(R.id.cl_interactive_running_root)

    /**
     * Both supertypes bring an onClick, so Kotlin requires this override; it picks ClickTracked's
     * version for every tap.
     */
    override fun onClick(v: View?) = super<ClickTracked>.onClick(v)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interactive_running)
        setSupportActionBar(findViewById<Toolbar>(R.id.tb_interactive_running))
        setActionBarBackArrow()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        setPresenter(InteractiveRunningPresenter(this))
        // The waiting screen sends the running interactive itself under this key
        interactive = intent.getParcelableExtra("currentInteractiveGroup")
        findViewById<TextView>(R.id.tv_interactive_question).text = interactive.question
        // Has to follow the read of interactive, because the adapter is built from its options.
        setUpRecyclerView()
        // With no options the text field is shown, and the option list stays empty.
        if (interactive.answersOptions.isEmpty()) {
            findViewById<EditText>(R.id.et_interactive_answer_text).show()
        }
        val sendButton = findViewById<View>(R.id.inc_send_interactive_answer)
        // The shared button layout's icon is hidden and its label replaced, so only the send text
        // shows.
        sendButton.findViewById<ImageView>(R.id.iv_default).hide()
        sendButton.findViewById<TextView>(R.id.tv_default).text = getString(R.string.schedule_label_send_answer)
        // Taps go through onClick to callOnclick, which calls sendAnswer.
        sendButton.setOnClickListener(this)
    }

    private fun setUpRecyclerView() {
        interactiveRunningAdapter = InteractiveRunningAdapter(
                interactive.answersOptions.sortedBy { it.order }.toMutableList(),
                onOptionClick(),
                returnContext())
        val recyclerView = findViewById<RecyclerView>(R.id.rv_interactive_answer_options)
        recyclerView.adapter = interactiveRunningAdapter
        recyclerView.layoutManager = LinearLayoutManager(returnContext(), LinearLayoutManager.VERTICAL, false)
    }

    // The tapped option becomes the only selected one
    fun onOptionClick(): OnRowClick = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            // A negative index, such as NO_POSITION, changes nothing.
            if (index < 0) return
            // Leaves exactly one option selected: for index 1 of three options, the flags become
            // false, true, false.
            interactiveRunningAdapter.answers.forEachIndexed { i, option -> option.selected = i == index }
            // sendAnswer reads selectedIndex, not the flags.
            interactiveRunningAdapter.selectedIndex = index
            // Redraws every row, because the option selected before could be at any position.
            interactiveRunningAdapter.notifyDataSetChanged()
        }
    }

    override fun callOnclick(v: View?) {
        // Only the send button is handled; any other id is ignored.
        when (v?.id) {
            R.id.inc_send_interactive_answer -> sendAnswer()
        }
    }

    /**
     * Checks come before any request: a blank text, or no chosen option, shows a snack and sends
     * nothing.
     */
    private fun sendAnswer() {
        if (interactive.answersOptions.isEmpty()) {
            val answerText = findViewById<EditText>(R.id.et_interactive_answer_text).text.toString()
            // isBlank also treats text made only of spaces as missing.
            if (answerText.isBlank()) {
                snack(root, getString(R.string.str_message_required_field))
            } else {
                // A text answer goes without an option id.
                interactiveRunningPresenter.sendAnswer(interactive.id, answerText, null)
            }
        } else if (interactiveRunningAdapter.selectedIndex == -1) {
            snack(root, getString(R.string.schedule_message_choose_an_option))
        } else {
            // selectedIndex is a position in the sorted list, so the option comes from the
            // adapter, not from interactive.answersOptions.
            val option = interactiveRunningAdapter.getItemAt(interactiveRunningAdapter.selectedIndex)
            // The option's description goes as the answer text, together with its id.
            interactiveRunningPresenter.sendAnswer(interactive.id, option.description, option.id)
        }
    }

    /**
     * A toast rather than a snack, because finish() closes the screen right away.
     */
    override fun answerSent() {
        toast(returnContext(), getString(R.string.schedule_message_answer_sent))
        finish()
    }

    override fun notSentAnswer() {
        // The screen and the chosen option stay as they are, so the user can send again.
        snack(root, getString(R.string.schedule_message_answer_not_sent))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; InteractiveRunningPresenter's onFinish is empty.
        interactiveRunningPresenter.onFinish()
    }

    override fun setPresenter(presenter: InteractiveRunningPresenterContract) {
        interactiveRunningPresenter = presenter
    }

    /**
     * The presenter builds its network repository from this context.
     */
    override fun returnContext(): Context = this

    override fun activityName(): String = InteractiveRunningActivity::class.java.simpleName

    override fun hasBackButton() = true
}
