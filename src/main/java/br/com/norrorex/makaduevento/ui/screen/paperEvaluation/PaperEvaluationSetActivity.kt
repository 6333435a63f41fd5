/*
 * Shows one set of questions for a paper's evaluation as a list, checks that each question of a
 * known type has an answer, and sends the answers to the presenter one set at a time. onCreate
 * sets up the presenter and the list, reads the paper and set ids from the intent, and asks for
 * the header and the set. The presenter then calls back fillScreenFields, setContent and
 * updateCurrentPaperSet. The activity keeps the current set id and the last-set flag for the next
 * answerSet call, and finishEvaluation lets the user either close or restart from the paper's
 * first set.
 */
package br.com.norrorex.makaduevento.ui.screen.paperEvaluation

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.request.PaperEvaluationAnswerDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.paperEvaluation.SetDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.paperEvaluation.SetQuestionDTO
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.screen.paperEvaluation.questionsAdapter.SetQuestionAdapter
import br.com.norrorex.makaduevento.utils.logD
import br.com.norrorex.makaduevento.utils.buildAlertFinishEvaluation
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.questionTypeChoice
import br.com.norrorex.makaduevento.utils.questionTypeNumerical
import br.com.norrorex.makaduevento.utils.questionTypeText
import br.com.norrorex.makaduevento.utils.show
import br.com.norrorex.makaduevento.utils.snack
import br.com.norrorex.makaduevento.utils.toast

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.android.synthetic.main.activity_paper_evaluation_set.*

import org.joda.time.DateTime

class PaperEvaluationSetActivity : BaseActivity(), PaperEvaluationSetViewContract, ClickTracked {

    override lateinit var firebaseAnalytics: FirebaseAnalytics
    override fun hasBackButton() = false

    /**
     * Assigned through setPresenter inside onCreate, so any use before that throws for an
     * uninitialized lateinit.
     */
    lateinit var paperEvaluationSetPresenter: PaperEvaluationSetPresenterContract

    /**
     * Starts as the intent's set id and is replaced whenever updateCurrentPaperSet reports a set
     * that keeps going.
     */
    lateinit var currentPaperSetId: String
    lateinit var paperId: String
    /**
     * Stays false until the presenter reports a set and is passed to answerSet with every
     * submission.
     */
    var isLastSet: Boolean = false

    lateinit var adapter: SetQuestionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paper_evaluation_set)
        // setPresenter must come before onStart and every later presenter call, because those
        // calls go through the lateinit field.
        setPresenter(PaperEvaluationSetPresenter(this))
        paperEvaluationSetPresenter.onStart()

        inc_next_set_button.findViewById<TextView>(R.id.tv_default).text = getString(R.string.btn_next_paper_evaluation)

        // The adapter is created before loadSet, because the questions the presenter returns are
        // handed to it through setContent.
        setUpAdapter()
        firebaseAnalytics = FirebaseAnalytics.getInstance(returnContext())

        currentPaperSetId = intent.getStringExtra("currentEvaluationSet")
        paperId = intent.getStringExtra("paperId")

        paperEvaluationSetPresenter.setHeaderInfo(paperId)

        logD("paperset: $currentPaperSetId \npaperId: $paperId")
        // The presenter answers through setContent and updateCurrentPaperSet, which update the
        // list and the current set id.
        paperEvaluationSetPresenter.loadSet(paperId, currentPaperSetId)

        inc_next_set_button.setOnClickListener(this)
        iv_back_screen_paper_detail_evaluation.setOnClickListener(this)
    }

    override fun callOnclick(v: View?) {
        when (v?.id) {
            br.com.norrorex.makaduevento.sbc.R.id.iv_back_screen_paper_detail_evaluation -> onBackPressed()
            // Nothing is sent while getUnansweredMessage finds a gap, so the user sees one warning
            // at a time until every checked question is answered.
            br.com.norrorex.makaduevento.sbc.R.id.inc_next_set_button -> {
                val unansweredMessage = getUnansweredMessage()
                if (unansweredMessage.isNotEmpty()) {
                    root.snack(unansweredMessage)
                } else {
                    // Builds one answer per question in list order. A question without an answer
                    // sends an empty commentary and a rating of 0.0, and choiceId is null unless
                    // some choice is selected. When several choices are selected, only the first
                    // is sent.
                    val answers = adapter.items.map { item ->
                        val commentary = item.answer?.commentary ?: ""
                        val rating = item.answer?.rating ?: 0.0
                        val questionId = item.id
                        val choiceId = item.questionChoices.firstOrNull { it.selected }?.id
                        PaperEvaluationAnswerDTO(commentary, rating, questionId, choiceId)
                    }.toMutableList()

                    // The presenter receives the ids kept by this screen, so a set announced
                    // through updateCurrentPaperSet is the one answered next.
                    paperEvaluationSetPresenter.answerSet(paperId, currentPaperSetId, answers, isLastSet)
                }
            }
        }
    }

    // Returns a warning for the first question left unanswered, or an empty string when all are answered
    private fun getUnansweredMessage(): String {
        // Rating questions need a grade above zero
        val ratingQuestion = adapter
            .items
            .firstOrNull { it.questionTypeId == questionTypeNumerical && ((it.answer?.rating ?: 0.0) == 0.0) }

        // Ratings are checked first, then commentaries, then choices, so only the first failing
        // kind is reported, followed by that question's text.
        if (ratingQuestion != null) {
            return "${getString(R.string.str_message_warn_grade_bigger_than_zero)}${ratingQuestion.question}"
        }

        // Commentary questions need a non-empty text
        val commentaryQuestion = adapter
            .items
            .firstOrNull { it.questionTypeId == questionTypeText && (it.answer?.commentary.isNullOrEmpty()) }

        if (commentaryQuestion != null) {
            return "${getString(R.string.str_message_warn_let_your_message)}${commentaryQuestion.question}"
        }

        // Multiple choice questions need one selected option
        val multipleChoiceQuestion = adapter
            .items
            .firstOrNull { it.questionTypeId == questionTypeChoice && (it.questionChoices.none { c -> c.selected }) }

        if (multipleChoiceQuestion != null) {
            return "${getString(R.string.str_message_warn_select_one_option)}${multipleChoiceQuestion.question}"
        }

        return ""
    }

    override fun fillScreenFields(paper: PaperLocal) {

        // Built from optional parts. For example, a start of 14:00 and an end of 15:30 give
        // "14:00- 15:30", and an end time alone gives "- 15:30".
        var startEndTime = ""

        if (paper.presentationDateStart != null) {
            startEndTime += String.format("%s", DateTime(paper.presentationDateStart).toString("HH:mm"))
        }

        if (paper.presentationDateEnd != null) {
            startEndTime += String.format("- %s", DateTime(paper.presentationDateEnd).toString("HH:mm"))
        }

        // The label and the value are hidden together when neither time is present, so an empty
        // time row is never shown.
        if (startEndTime.isNotEmpty()) {
            tv_paper_start_end_time_evaluation.text = startEndTime
            tv_paper_start_end_time_label_evaluation.show()
            tv_paper_start_end_time_evaluation.show()
        } else {
            tv_paper_start_end_time_label_evaluation.hide()
            tv_paper_start_end_time_evaluation.hide()
        }
        tv_place_paper_detail_evaluation.text = paper.presentationPlace
        tv_paper_title_talk_detail_evaluation.text = paper.title
        tv_unique_id_paper_detail_evaluation.text = paper.uniqueId
    }


    /**
     * Shows the dialog from buildAlertFinishEvaluation with two buttons: one closes the screen and
     * the other restarts the evaluation.
     */
    override fun finishEvaluation() {
        val builder = buildAlertFinishEvaluation(returnContext(), okClickListner(), reevaluateClickListner())
        builder.show()
    }

    /**
     * Shows the "evaluation ended" message and closes the screen.
     */
    fun okClickListner(): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { dialog, which ->
            toast(returnContext(), getString(R.string.str_message_info_evaluation_ended))
            finish()
        }
    }

    fun reevaluateClickListner(): DialogInterface.OnClickListener {
        // Restarting reloads the cached paper so that its firstSetId can be requested again. The
        // screen stays open and the list is refilled through setContent.
        return DialogInterface.OnClickListener { dialog, which ->
            val localPaper = paperEvaluationSetPresenter.loadPaperFromCache(paperId)
            if (localPaper != null) {
                paperEvaluationSetPresenter.loadSet(paperId, localPaper.firstSetId)
                toast(returnContext(), getString(R.string.str_message_info_restarting_evaluation))
            } else {
                // Without a cached paper there is no first set to return to, so the screen closes
                // and shows an error message.
                finish()
                toast(returnContext(), getString(R.string.str_message_error_restarting_evaluation))
            }
        }
    }

    fun setUpAdapter() {
        adapter = SetQuestionAdapter(ArrayList())
        rv_set_questions.layoutManager = LinearLayoutManager(returnContext(), LinearLayoutManager.VERTICAL, false)
        rv_set_questions.adapter = adapter
    }

    /**
     * keepGoing false means the presenter has no further set, so the evaluation ends here instead
     * of updating the ids.
     */
    override fun updateCurrentPaperSet(paperSet: SetDTO) {
        if (paperSet.keepGoing) {
            currentPaperSetId = paperSet.id
            isLastSet = paperSet.isLast
        } else {
            toast(returnContext(), getString(R.string.str_message_info_evaluation_ended))
            finish()
        }
    }

    override fun setContent(items: List<SetQuestionDTO>) {
        adapter.setContent(items)
    }

    /**
     * Used as the parent view for the snackbar warnings about unanswered questions.
     */
    override val root: ViewGroup get() {
        return findViewById<LinearLayout>(R.id.ll_paper_evaluation_root)
    }

    override fun activityName() = PaperEvaluationSetActivity::class.java.simpleName

    override fun returnContext(): Context {
        return this
    }

    override fun setPresenter(presenter: PaperEvaluationSetPresenterContract) {
        paperEvaluationSetPresenter = presenter
    }

    /**
     * onFinish is called after the activity's own teardown and closes the presenter's lifetime
     * that began with onStart.
     */
    override fun onDestroy() {
        super.onDestroy()
        paperEvaluationSetPresenter.onFinish()
    }

}
