/*
 * Shows one paper: title, unique id, place, time, abstract, presenter, institution, authors and
 * attached contents, its favourite heart, its average evaluation, the evaluate button for
 * evaluators, and its discussion forum with a box to post to it. onCreate reads "paperId" from the
 * launching intent, shows the cached paper at once and asks the presenter for the fresh one, which
 * comes back through fillScreenFields and the two visibility handlers.
 */
package br.com.norrorex.makaduevento.ui.screen.paperDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.ui.custom.components.discussionForum.DiscussionForumFragment
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mediaViewer.MediaViewerActivity
import br.com.norrorex.makaduevento.ui.screen.paperDetail.authorAdaper.PaperDetailAuthorAdapter
import br.com.norrorex.makaduevento.ui.screen.paperEvaluation.PaperEvaluationSetActivity
import br.com.norrorex.makaduevento.ui.screen.talkDetail.ContentAdapter.TalkDetailContentAdapter
import br.com.norrorex.makaduevento.utils.FRAG_DISCUSSION_FORUM_COMPONENT
import br.com.norrorex.makaduevento.utils.discussionPaper
import br.com.norrorex.makaduevento.utils.format
import br.com.norrorex.makaduevento.utils.handleLike
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.hideKeyboard
import br.com.norrorex.makaduevento.utils.keyContentId
import br.com.norrorex.makaduevento.utils.keyCurrentEvaluationSet
import br.com.norrorex.makaduevento.utils.keyDiscussionId
import br.com.norrorex.makaduevento.utils.keyDiscussionType
import br.com.norrorex.makaduevento.utils.keyPaperId
import br.com.norrorex.makaduevento.utils.loadImage
import br.com.norrorex.makaduevento.utils.setDecorator
import br.com.norrorex.makaduevento.utils.show
import br.com.norrorex.makaduevento.utils.snack
import br.com.norrorex.makaduevento.utils.toast

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.android.synthetic.main.activity_paper_detail.*

import org.joda.time.DateTime

/**
 * The view side of the paper screen, filled through the PaperDetailViewContract methods below. It
 * is also its own click listener for the four views registered at the end of onCreate.
 */
class PaperDetailActivity : BaseActivity(), PaperDetailViewContract, ClickTracked {

    /**
     * Set before the paper id is checked, so it exists even when the screen closes at once.
     */
    override lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var paperPresenter: PaperDetailPresenterContract
    /**
     * Assigned only after the launching intent's "paperId" extra proved non-empty; every later use
     * relies on that.
     */
    lateinit var paperId: String
    lateinit var contentAdapter: TalkDetailContentAdapter
    /**
     * Set by inflateDiscussionForumFragment; onPostSent refreshes it, so posting needs onCreate to
     * have got that far.
     */
    lateinit var discussionForumFragment: DiscussionForumFragment
    // The set the evaluation starts from, taken from the paper shown last.
    var firstSetId: String = ""

    /**
     * The layout root, used as the anchor of this screen's snackbars.
     */
    override val root: ViewGroup
        get() = ll_paper_detail_root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paper_detail)
        firebaseAnalytics = FirebaseAnalytics.getInstance(returnContext())

        // getStringExtra gives null when the extra is missing. Both null and "" end the screen
        // through showInvalidPaperMessage, and the return leaves every lateinit below unset.
        val id = intent.getStringExtra(keyPaperId)
        if (id.isNullOrEmpty()) {
            showInvalidPaperMessage()
            return
        }
        paperId = id

        // The presenter must be set before onStart and before any other use of paperPresenter,
        // which is lateinit and throws if read unset.
        setPresenter(PaperDetailPresenter(this))
        paperPresenter.onStart()
        // The content adapter has to exist before the cached paper is shown, since
        // fillScreenFields hands the paper's libraries to it.
        setUpContentAdapter()
        inc_evaluate_paper_button.findViewById<TextView>(R.id.tv_default).text = getString(R.string.btn_evaluate_paper)

        // The cached paper shows at once; the one from the network replaces it when it arrives.
        paperPresenter.loadPaperFromCache(paperId)?.let {
            fillScreenFields(it)
            handleAverageEvaluationVisibility(it)
            handleEvaluationButtonVisibility(it)
        }
        paperPresenter.loadPaper(paperId)
        paperPresenter.loadUserImage()
        // replace with the FRAG_DISCUSSION_FORUM_COMPONENT tag swaps any fragment already in
        // fl_discussion_forum_container. commitAllowingStateLoss commits even after the state was
        // saved, so that transaction may be lost on restore.
        inflateDiscussionForumFragment(paperId)

        iv_back_screen_paper_detail.setOnClickListener(this)
        iv_paper_favorited.setOnClickListener(this)
        inc_evaluate_paper_button.setOnClickListener(this)
        iv_post_question_talk_detail.setOnClickListener(this)
    }

    override fun callOnclick(v: View?) {
        // The presenter is unset when onCreate ended early on a bad paper id; clicks are ignored
        // then.
        if (!this::paperPresenter.isInitialized) return
        when (v?.id) {
            R.id.iv_back_screen_paper_detail -> onBackPressed()

            R.id.iv_paper_favorited -> {
                // The cached paper is toggled, so the lists show the new state too.
                paperPresenter.loadPaperFromCache(paperId)?.let {
                    paperPresenter.updatePaper(it)
                    iv_paper_favorited.handleLike(it.favorited, returnContext())
                }
            }

            R.id.inc_evaluate_paper_button -> {
                val intent = Intent(returnContext(), PaperEvaluationSetActivity::class.java)
                intent.putExtra(keyPaperId, paperId)
                // This is "" while no paper has yet passed through
                // handleEvaluationButtonVisibility.
                intent.putExtra(keyCurrentEvaluationSet, firstSetId)
                startActivity(intent)
            }

            R.id.iv_post_question_talk_detail -> {
                // Only an empty box is refused; text made only of spaces has a length above zero
                // and is posted.
                if (et_post_to_forum.text.isNotEmpty()) {
                    paperPresenter.postToForum(paperId, et_post_to_forum.text.toString(), this)
                } else {
                    root.snack(getString(R.string.str_message_required_field))
                }
            }
        }
    }

    /**
     * Built once with an empty list; fillScreenFields later hands it each paper's libraries.
     * Nested scrolling is off, so the list does not take part in nested scrolling with its parent
     * layout.
     */
    fun setUpContentAdapter() {
        contentAdapter = TalkDetailContentAdapter(arrayListOf(), onLikeContent(), onContentItemClicked(), returnContext())
        rv_content_paper_detail.setDecorator(returnContext(), R.drawable.shape_line_horizontal_white, 1)
        rv_content_paper_detail.layoutManager = LinearLayoutManager(returnContext(), RecyclerView.VERTICAL, false)
        rv_content_paper_detail.isNestedScrollingEnabled = false
        rv_content_paper_detail.adapter = contentAdapter
    }

    /**
     * The tapped item's current favorited flag picks the call. True removes it from the library
     * and false adds it, each by the item's id.
     */
    fun onLikeContent(): OnRowClick = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            val item = contentAdapter.getItemAt(index)
            if (item.favorited) {
                paperPresenter.removeContentFromLibray(item.id)
            } else {
                paperPresenter.addMediaToLibrary(item.id)
            }
        }
    }

    fun onContentItemClicked(): OnRowClick = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            val item = contentAdapter.getItemAt(index)
            val intent = Intent(returnContext(), MediaViewerActivity::class.java)
            intent.putExtra(keyContentId, item.id)
            startActivity(intent)
        }
    }

    fun inflateDiscussionForumFragment(paperId: String) {
        val bundle = Bundle()
        bundle.putString(keyDiscussionId, paperId)
        bundle.putInt(keyDiscussionType, discussionPaper)
        discussionForumFragment = DiscussionForumFragment.getInstance(bundle)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_discussion_forum_container, discussionForumFragment, FRAG_DISCUSSION_FORUM_COMPONENT)
            .commitAllowingStateLoss()
    }

    /**
     * Runs for the cached paper and again for the network one, so each section's visibility is set
     * both ways rather than left from the earlier call.
     */
    override fun fillScreenFields(paper: PaperLocal) {
        tv_paper_title_talk_detail.text = paper.title
        tv_unique_id_paper_detail.text = paper.uniqueId
        tv_place_paper_detail.text = paper.presentationPlace

        // The time is built piece by piece. A start gives "dd/MM HH:mm" and an end adds " -
        // HH:mm", so both give "dd/MM HH:mm - HH:mm", while an end alone starts with " - ". Joda
        // formats in the default time zone.
        var startEndTime = ""
        if (paper.presentationDateStart != null) {
            startEndTime += DateTime(paper.presentationDateStart).toString("dd/MM HH:mm")
        }
        if (paper.presentationDateEnd != null) {
            startEndTime += String.format(" - %s", DateTime(paper.presentationDateEnd).toString("HH:mm"))
        }
        // An empty string means neither date was set; then both label and value are hidden.
        if (startEndTime.isNotEmpty()) {
            tv_paper_start_end_time.text = startEndTime
            tv_paper_start_end_time_label.show()
            tv_paper_start_end_time.show()
        } else {
            tv_paper_start_end_time_label.hide()
            tv_paper_start_end_time.hide()
        }

        tv_abstract_paper_detail.text = paper.abstract
        showOrHide(ll_paper_presenter, tv_presenter_name_paper_detail, paper.presenter.name)
        showOrHide(ll_paper_institution, tv_institution_paper_detail, paper.institution.name)

        // A new author adapter is created on each call, over a copy of the authors list.
        if (paper.authors.isEmpty()) {
            ll_paper_authors.hide()
        } else {
            ll_paper_authors.show()
            rv_authors_paper_detail.layoutManager = LinearLayoutManager(returnContext(), RecyclerView.VERTICAL, false)
            rv_authors_paper_detail.isNestedScrollingEnabled = false
            rv_authors_paper_detail.adapter = PaperDetailAuthorAdapter(paper.authors.toList())
        }

        // With no libraries the section is hidden, but the content adapter keeps whatever items it
        // had.
        if (paper.libraries.isEmpty()) {
            ll_paper_content.hide()
        } else {
            ll_paper_content.show()
            contentAdapter.setData(paper.libraries.toMutableList())
        }

        iv_paper_favorited.handleLike(paper.favorited, returnContext())
    }

    /**
     * An empty value hides the whole section and leaves the field's old text in place.
     */
    private fun showOrHide(section: View, field: TextView, value: String) {
        if (value.isEmpty()) {
            section.hide()
        } else {
            field.text = value
            section.show()
        }
    }

    override fun handleAverageEvaluationVisibility(paper: PaperLocal) {
        // The average shows only when the paper allows it; paperValuation goes through the utils
        // format with argument 1.
        if (paper.showPaperEvaluation) {
            tv_paper_average_evaluation.text = paper.paperValuation.format(1)
            ll_paper_average_evaluation.show()
        } else {
            ll_paper_average_evaluation.hide()
        }
    }

    override fun handleEvaluationButtonVisibility(paper: PaperLocal) {
        // Stored before the evaluator check, so the id is kept for non-evaluators too, though the
        // button that sends it is then hidden.
        firstSetId = paper.firstSetId
        if (paper.evaluator) {
            inc_evaluate_paper_button.show()
        } else {
            inc_evaluate_paper_button.hide()
        }
    }

    override fun onPostSent() {
        // Refreshes the forum fragment and empties the box. It then hides the keyboard through the
        // focused view, skipped when nothing has focus, and confirms with a snackbar.
        discussionForumFragment.refreshForum()
        et_post_to_forum.text.clear()
        currentFocus?.hideKeyboard(returnContext())
        root.snack(getString(R.string.str_message_info_paper_post_sent))
    }

    override fun fillPostImage(profilePicture: String) {
        loadImage(profilePicture, civ_user_image_post, returnContext())
    }

    override fun showInvalidPaperMessage() {
        // Shows the error toast and finishes; onCreate returns right after this call, so nothing
        // else there runs.
        toast(returnContext(), getString(R.string.str_message_error_invalid_paper))
        finish()
    }

    override fun returnContext(): Context = this

    override fun setPresenter(presenter: PaperDetailPresenterContract) {
        paperPresenter = presenter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped when onCreate ended before setting the presenter, because reading the unset
        // lateinit would throw.
        if (this::paperPresenter.isInitialized) paperPresenter.onFinish()
    }

    /**
     * The screen has its own back image, iv_back_screen_paper_detail, handled in callOnclick.
     */
    override fun hasBackButton() = false

    override fun activityName(): String = PaperDetailActivity::class.java.simpleName
}
