/*
 * Screen where the user writes a question for a discussion whose id comes in the "discussionId"
 * extra. Tapping the send icon passes non-empty text to the presenter, which sends it. The
 * QuestionSender callbacks close the activity with RESULT_OK or RESULT_CANCELED, so the caller
 * learns the outcome. Clicks arrive through callOnclick, and the activity itself is registered as
 * the listener.
 */
package br.com.norrorex.makaduevento.ui.screen.newQuestion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.QuestionSender
import br.com.norrorex.makaduevento.utils.snack

import com.google.firebase.analytics.FirebaseAnalytics

class NewQuestionActivity : BaseActivity(), NewQuestionViewContract, QuestionSender, ClickTracked {

    /**
     * Assigned through setPresenter during onCreate; clicks before that would throw.
     */
    lateinit var newQuestionPresenter: NewQuestionPresenterContract
    lateinit var discussionId: String
    override lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_question)
        setSupportActionBar(findViewById(R.id.tb_ask_to_speaker))
        setActionBarBackArrow()
        setPresenter(NewQuestionPresenter(this))
        firebaseAnalytics = FirebaseAnalytics.getInstance(returnContext())
        // Callers must supply the "discussionId" extra; a missing value fails when it is assigned
        // to this non-null property.
        discussionId = intent.getStringExtra("discussionId")
        findViewById<ImageView>(R.id.iv_create_post_ask_question).setOnClickListener(this)
    }

    override fun callOnclick(v: View?) {
        when (v?.id) {
            R.id.iv_create_post_ask_question -> {
                val etPostBody = findViewById<EditText>(R.id.et_post_body_ask_question)
                val message = etPostBody.text.toString()

                // Only an empty string is rejected. A message of spaces is still sent.
                if (message.isNotEmpty()) {
                    newQuestionPresenter.sendMessage(discussionId, message)
                }
                else {
                    snack(getRoot(), getString(R.string.str_message_required_field))
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // hasBackButton is always true, so every item is reported as handled. The home arrow
        // finishes the screen as cancelled.
        if (hasBackButton()) {
            when (item.itemId) {
                android.R.id.home -> onQuestionNotSent()
                else -> super.onOptionsItemSelected(item)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun hasBackButton() = true
    override fun activityName(): String = NewQuestionActivity::class.java.simpleName
    override fun returnContext(): Context = this
    /**
     * Root used for snackbars from this screen and the presenter.
     */
    override fun getRoot(): ViewGroup = findViewById<CoordinatorLayout>(R.id.cl_new_question_root)

    override fun onQuestionSent() {
        // The result carries no extras; only the result code signals success.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun onQuestionNotSent() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }
    override fun setPresenter(presenter: NewQuestionPresenterContract) {
        newQuestionPresenter = presenter
    }
}
