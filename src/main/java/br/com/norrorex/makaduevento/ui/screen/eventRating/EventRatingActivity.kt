/*
 * Shows the rating questions for the selected event and submits the user's answers. onCreate wires
 * the toolbar, analytics and presenter, builds an empty adapter, opens the presenter's Realm and
 * then asks it to load questions. The presenter and its network repository call back into
 * setItems, answerSent or notSentAnswer. A send request reaches the presenter only when every
 * criterion has a non-zero rating.
 */
package br.com.norrorex.makaduevento.ui.screen.eventRating

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.response.eventRating.EventRatingQuestionDTOLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.screen.eventRating.adapter.EventRatingAdapter
import br.com.norrorex.makaduevento.utils.snack
import br.com.norrorex.makaduevento.utils.toast

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.android.synthetic.main.activity_event_rating.*

class EventRatingActivity : BaseActivity(),
        EventRatingViewContract,
        ClickTracked {

    // These are assigned in onCreate; touching them earlier throws
    // UninitializedPropertyAccessException.
    lateinit var eventRatingAdapter: EventRatingAdapter
    lateinit var eventRatingPresenter: EventRatingPresenterContract
    override lateinit var firebaseAnalytics: FirebaseAnalytics

    /** Override Methods **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_rating)
        setSupportActionBar(tb_event_rating)
        setActionBarBackArrow()

        firebaseAnalytics = FirebaseAnalytics.getInstance(returnContext())
        // The presenter and adapter must exist before loadQuestions, because the presenter may
        // call setItems on the adapter straight away.
        setPresenter(EventRatingPresenter(this))
        // Setup all components
        setUpAdapter()
        // onStart must run before loadQuestions, since loading reads the cache through the Realm
        // instance that onStart opens.
        eventRatingPresenter.onStart()
        eventRatingPresenter.loadQuestions(returnContext().getSelectedEventId())

        // The button is an included layout: its label lives in the inner tv_default TextView,
        // while the click is registered on the include root, whose id callOnclick matches.
        inc_send_event_rating_button.findViewById<TextView>(R.id.tv_default).text = getString(R.string.btn_event_send_rating)
        inc_send_event_rating_button.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the Realm the presenter opened in onCreate.
        eventRatingPresenter.onFinish()
    }

    override fun setItems(items: MutableList<EventRatingQuestionDTOLocal>) {
        eventRatingAdapter.setItems(items)
    }

    override fun setUpAdapter() {
        eventRatingAdapter = EventRatingAdapter(mutableListOf())
        rv_event_rating.layoutManager = LinearLayoutManager(returnContext(),
                LinearLayout.VERTICAL,
                false)
        rv_event_rating.adapter = eventRatingAdapter
    }

    override fun callOnclick(v: View?) {
        when (v?.id) {
            R.id.inc_send_event_rating_button -> {
                // Check if there is any criteria without rating
                if (eventRatingAdapter.ratings.any { it.rating == 0 }) {
                    getRoot().snack(getString(R.string.str_message_error_evaluate_all_criterias))
                } else {
                    val eventId = returnContext().getSelectedEventId()
                    // The answers sent are the adapter's ratings list, which holds the user's
                    // selections.
                    eventRatingPresenter.sendAnswer(eventId, eventRatingAdapter.ratings)
                }
            }
        }
    }

    override fun answerSent() {
        returnContext().toast(getString(R.string.str_message_info_evaluation_sent))
        // The screen is closed only after a successful send.
        finish()
    }

    override fun notSentAnswer() {
        // On failure the screen stays open with the user's ratings intact, so the send can be
        // tried again.
        getRoot().snack(getString(R.string.str_message_warning_evaluation_not_sent))
    }

    override fun getRoot(): ViewGroup = cl_event_rating_root

    override fun activityName(): String = EventRatingActivity::class.java.simpleName

    // The activity itself is the Context for analytics, the presenter's repository and the
    // selected event id lookup.
    override fun returnContext(): Context = this@EventRatingActivity

    override fun setPresenter(presenter: EventRatingPresenterContract) {
        this.eventRatingPresenter = presenter
    }

    override fun hasBackButton(): Boolean = true
}
