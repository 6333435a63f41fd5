/*
 * Shows one talk's details and lets the user favorite the talk, like its content, rate it and post
 * questions to its discussion forum. onCreate builds the content and rating-question lists, reads
 * "talkId" from the launching intent and asks the presenter to load the talk. The presenter then
 * calls back into this view (fillFields, setContentItens, setUpSpeakersRecyclerView,
 * setRatingQuestions, the inflate methods and the sent or not-sent callbacks) to fill the screen.
 * Registered clicks are handled by view id in callOnclick. Every presenter request uses the shared
 * talkId, so it must be set before any click or rating change can reach the presenter.
 */
package br.com.norrorex.makaduevento.ui.screen.talkDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.RatingAnswersDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.TalkDetailLocal
import br.com.norrorex.makaduevento.ui.custom.components.discussionForum.DiscussionForumFragment
import br.com.norrorex.makaduevento.ui.custom.components.slideViewer.SlideViewerFragment
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mediaViewer.MediaViewerActivity
import br.com.norrorex.makaduevento.ui.screen.speakerDetail.SpeakerDetailActivity
import br.com.norrorex.makaduevento.ui.screen.talkDetail.ContentAdapter.TalkDetailContentAdapter
import br.com.norrorex.makaduevento.ui.screen.talkDetail.QuestionAdapter.TalkRatingQuestionAdapter
import br.com.norrorex.makaduevento.ui.screen.talkDetail.SpeakersAdapter.TalkDetailSpeakerAdapter
import br.com.norrorex.makaduevento.utils.FRAG_DISCUSSION_FORUM_COMPONENT
import br.com.norrorex.makaduevento.utils.FRAG_SLIDE_VIEWER_COMPONENT
import br.com.norrorex.makaduevento.utils.MEDIA_TYPE_SLIDES
import br.com.norrorex.makaduevento.utils.discussionTalk
import br.com.norrorex.makaduevento.utils.handleLike
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.hideKeyboard
import br.com.norrorex.makaduevento.utils.loadImage
import br.com.norrorex.makaduevento.utils.setDecorator
import br.com.norrorex.makaduevento.utils.show
import br.com.norrorex.makaduevento.utils.snack
import br.com.norrorex.makaduevento.utils.twoCharsHourMinute

import com.google.firebase.analytics.FirebaseAnalytics

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.activity_talk_detail.*

import org.joda.time.DateTime

class TalkDetailActivity : BaseActivity(), TalkDetailViewContract, ClickTracked, View.OnFocusChangeListener {

    /**
     * Assigned through setPresenter at the start of onCreate; every later step, including the
     * row-click callbacks, reads it, and reading a lateinit before assignment throws.
     */
    lateinit var talkDetailPresenter: TalkDetailContractPresenter
    lateinit var speakersAdapterTalkDetail: TalkDetailSpeakerAdapter
    lateinit var questionAdapterTalkDetail: TalkRatingQuestionAdapter
    lateinit var contentTalkDetailAdapter: TalkDetailContentAdapter
    /**
     * Set once in onCreate from the intent extra and then passed to every presenter call that
     * targets this talk.
     */
    lateinit var talkId: String
    /**
     * Assigned only when the presenter calls inflateDiscussionForumFragment; onQuestionSent
     * depends on that call having happened first.
     */
    lateinit var discussionForumFragment: DiscussionForumFragment
    lateinit var slideViewerFragment: SlideViewerFragment
    override lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Stays null until something assigns it; while it is null, the cus_iv_like click does nothing.
     */
    override var featuredContent: ContentLocal? = null

    override fun onClick(view: View?) {
        super.onClick(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_talk_detail)
        // The presenter is set before the adapters are built and before onStart and loadTalk,
        // because the presenter's callbacks fill those adapters.
        setPresenter(TalkDetailPresenter(this))
        setUpContentAdapter()
        setUpRatingTalkQuestions()
        setUpRatingButton()
        talkDetailPresenter.onStart()
        firebaseAnalytics = FirebaseAnalytics.getInstance(returnContext())
        // Both the extras bundle and the "talkId" string are force-unwrapped, so starting this
        // screen without that extra throws here.
        talkId = intent.extras!!.getString("talkId")!!
        talkDetailPresenter.loadTalk(talkId)
        // Presenter answers through fillNewQuestionImage with the image URL for the inline post
        // avatar.
        talkDetailPresenter.loadImageNewQuestion()

        iv_toggle_speakers_visibiity.setOnClickListener(this)
        iv_back_screen_paper_detail.setOnClickListener(this)
        iv_post_question_talk_detail.setOnClickListener(this)
        iv_talk_favorited.setOnClickListener(this)
        cus_iv_like.setOnClickListener(this)
        cus_tv_share.setOnClickListener(this)
        cus_iv_share.setOnClickListener(this)
        // Gives the rating comment field its focus rule, handled in onFocusChange.
        et_rating_comment_talk_detail.onFocusChangeListener = this
        // The inline post layout is a shared include, so its input hint is changed here to suit
        // asking a question.
        inc_new_post_inline.findViewById<EditText>(R.id.et_post_to_forum).hint = getString(R.string.et_hint_make_a_question)
        rbRatingOnChangeListner()
    }

    /**
     * Only the rating comment field matters here: the question row is GONE while that field has
     * focus and VISIBLE again once it loses focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v?.id == R.id.et_rating_comment_talk_detail) {
            if (hasFocus) {
                ll_make_a_question_talk_detail.visibility = View.GONE
            } else {
                ll_make_a_question_talk_detail.visibility = View.VISIBLE
            }
        }

    }

    override fun setUpContentAdapter() {
        // Starts with an empty list; setContentItens supplies the talk's content once the
        // presenter has loaded it.
        contentTalkDetailAdapter = TalkDetailContentAdapter(arrayListOf(),
                onLikeContent(),
                onContentItemClicked(),
                returnContext())

        rv_content_talk_detail.setDecorator(returnContext(), R.drawable.shape_line_horizontal_white, 1)
        rv_content_talk_detail.layoutManager = LinearLayoutManager(returnContext(), RecyclerView.VERTICAL, false)
        rv_content_talk_detail.adapter = contentTalkDetailAdapter

    }

    /**
     * Looks up the row's item by adapter position and always asks the presenter to add it to the
     * library; this path never removes.
     */
    fun onLikeContent(): OnRowClick {
        return object : OnRowClick {
            override fun onPositionClicked(index: Int) {
                val item = contentTalkDetailAdapter.getItemAt(index)
                talkDetailPresenter.addMediaToLibrary(item)
            }
        }
    }

    override fun handleFeaturedContentFavoriteness(favorited: Boolean) {
        cus_iv_like.handleLike(favorited, returnContext())
    }

    override fun setContentItens(talk: TalkDetailLocal) {
        // Copies the talk's content into a new mutable list before handing it to the adapter.
        contentTalkDetailAdapter.setData(talk.content.toMutableList())
    }

    /**
     * Reuses a generic button include: its text is replaced, its icon is hidden, and its click
     * reaches callOnclick under the inc_submit_button id.
     */
    private fun setUpRatingButton() {
        val submitRatingButton = inc_submit_button.findViewById<TextView>(R.id.tv_default)
        submitRatingButton.text = getString(R.string.btn_submit_rating_talk_detail)
        inc_submit_button.findViewById<ImageView>(R.id.iv_default).hide()
        inc_submit_button.setOnClickListener(this)
    }

    override fun setUpSpeakersRecyclerView(speakers: MutableList<SpeakerDTOLocal>) {
        // Builds a new adapter on each call, which replaces any previous speaker list.
        speakersAdapterTalkDetail = TalkDetailSpeakerAdapter(speakers, onSpeakerItemClicked(), returnContext())
        rv_speakers_talk.layoutManager = LinearLayoutManager(returnContext(), RecyclerView.VERTICAL, false)
        rv_speakers_talk.adapter = speakersAdapterTalkDetail
    }

    override fun setRatingQuestions(data: List<RatingAnswersDTOLocal>) {
        questionAdapterTalkDetail.setData(data)
    }

    override fun setUpRatingTalkQuestions() {
        // Starts empty; setRatingQuestions fills it, and the submit button later reads the answers
        // back from it.
        questionAdapterTalkDetail = TalkRatingQuestionAdapter(arrayListOf())
        rv_rating_questions_talk_detail.layoutManager = LinearLayoutManager(returnContext(), RecyclerView.VERTICAL, false)
        rv_rating_questions_talk_detail.adapter = questionAdapterTalkDetail
        rv_rating_questions_talk_detail.setDecorator(returnContext(), R.drawable.shape_line_horizontal_white, 1)
    }

    private fun rbRatingOnChangeListner() {
        rb_general_rating_talk_detail.onRatingBarChangeListener = object : RatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
                // fillFields sets this bar's rating in code, which also fires the listener, so the
                // fromUser check stops loading a talk from sending a rating. rating.toInt()
                // truncates, so 3.5 stars is sent as 3.
                if (fromUser) {
                    ll_complex_rating_talk_detail.show()
                    talkDetailPresenter.evaluateTalk(talkId, rating.toInt())
                }
            }
        }
    }

    override fun callOnclick(v: View?) {
        when (v?.id) {
            R.id.iv_toggle_speakers_visibiity -> {
                // Passes whether the list is visible right now; the presenter answers through
                // toggleSpeakersList, which collapses the list when this was true.
                talkDetailPresenter.toggleSpeakersVisibility(rv_speakers_talk.visibility == View.VISIBLE)
            }
            R.id.iv_back_screen_paper_detail -> {
                onBackPressed()
            }

            R.id.iv_talk_favorited -> {
                talkDetailPresenter.toggleLikeTalk(talkId)
            }

            R.id.cus_iv_like -> {
                featuredContent?.let {
                    // favorited is force-unwrapped, so content with a null flag throws. The heart
                    // icon is switched straight away, without waiting for the presenter's result.
                    if (it.favorited!!) {
                        talkDetailPresenter.removeContentFromLibray(featuredContent)
                        cus_iv_like.setImageDrawable(getDrawable(R.drawable.ic_heart_white))
                    } else {
                        talkDetailPresenter.addMediaToLibrary(featuredContent)
                        cus_iv_like.setImageDrawable(getDrawable(R.drawable.ic_heart_red))
                    }
                }
            }

            R.id.inc_submit_button -> {
                // Sends the answers as edited in the question adapter together with the comment
                // text. The detailed block is hidden whatever the outcome, which arrives later
                // through onRatingSent or onRatingNotSent.
                val questions = questionAdapterTalkDetail.items
                talkDetailPresenter.evaluateTalkQuestion(talkId, questions, et_rating_comment_talk_detail.text.toString())
                ll_complex_rating_talk_detail.hide()
            }
            R.id.iv_post_question_talk_detail -> {
                // Only an empty field is rejected, so text made only of spaces is still sent.
                if (et_post_to_forum.text.isNotEmpty()) {
                    talkDetailPresenter.makeAQuestion(talkId, et_post_to_forum.text.toString())
                } else {
                    getRoot().snack(returnContext().getString(R.string.str_message_required_field))
                }

            }
        }
    }

    override val root: ViewGroup
        get() = rl_talk_detail_root

    override fun handleTalkFavorited(favored: Boolean) {
        iv_talk_favorited.handleLike(favored, returnContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        talkDetailPresenter.onFinish()
    }

    override fun returnContext(): Context {
        return this
    }

    override fun setPresenter(presenter: TalkDetailContractPresenter) {
        talkDetailPresenter = presenter
    }

    /**
     * isVisible means the list is showing now: true hides it and shows a down arrow, false shows
     * it and shows an up arrow.
     */
    override fun toggleSpeakersList(isVisible: Boolean) {
        if (isVisible) {
            rv_speakers_talk.hide()
            iv_toggle_speakers_visibiity.setImageDrawable(getDrawable(R.drawable.ic_arrow_down_black))
        } else {
            rv_speakers_talk.show()
            iv_toggle_speakers_visibiity.setImageDrawable(getDrawable(R.drawable.ic_arrow_up_black))
        }
    }

    override fun onRatingNotSent() {
        getRoot().snack(getString(R.string.str_message_error_rating_not_sent))
    }

    override fun onRatingSent() {
        getRoot().snack(getString(R.string.str_message_rating_sent))
    }

    override fun fillFields(talk: TalkDetailLocal) {
        // Joda DateTime formats the day; with "dd EEE" it gives the day of the month and a short
        // weekday name, such as "05 Mon", in the device locale.
        val day = DateTime(talk.startDate)

        val stringDay = getString(R.string.str_day)

        val stringHourStartTime = talk.startDate.hours.toString().twoCharsHourMinute() + ":" + talk.startDate.minutes.toString().twoCharsHourMinute()
        val stringHourEndTime = talk.endDate.hours.toString().twoCharsHourMinute() + ":" + talk.endDate.minutes.toString().twoCharsHourMinute()

        val dayAndTime = "$stringDay ${day.toString("dd EEE")} - $stringHourStartTime - $stringHourEndTime"
        tv_paper_start_end_time.setText(dayAndTime)
        tv_paper_title_talk_detail.setText(talk.title)
        tv_unique_id_paper_detail.setText(talk.room)
        tv_description_talk_detail.setText(talk.description)
        // Runs after setText so that web links, emails, phone numbers and map addresses in the
        // description become clickable.
        Linkify.addLinks(tv_description_talk_detail, Linkify.ALL)
        et_rating_comment_talk_detail.setText(talk.rating.comment)
        // Setting the rating here also fires the rating listener, with fromUser false.
        rb_general_rating_talk_detail.rating = talk.rating.rating

        // Featured block is shown only for featured content of this media type
        val hasContent = talk.content.any {
            it.featured && it.mediaType.id == MEDIA_TYPE_SLIDES
        }

        // The title, like row and fragment container are always shown or hidden together.
        if (hasContent) {
            ll_talk_featured_content_title.show()
            ll_talk_featured_content_like.show()
            fl_featured_content_container.show()
        } else {
            ll_talk_featured_content_title.hide()
            ll_talk_featured_content_like.hide()
            fl_featured_content_container.hide()
        }

        // An empty speaker list hides the whole speakers section, toggle arrow included.
        if (talk.speakers.isEmpty()) {
            ll_talk_speakers.hide()
        } else {
            ll_talk_speakers.show()
        }
    }

    override fun fillNewQuestionImage(imageUrl: String) {
        imageUrl.loadImage(inc_new_post_inline.findViewById<CircleImageView>(R.id.civ_user_image_post), returnContext())

    }

    override fun inflateDiscussionForumFragment(talkId: String) {
        val bundle = Bundle()
        bundle.putString("discussionId", talkId)
        // The forum fragment reads the bundle keys "discussionId" and "discussionType".
        bundle.putInt("discussionType", discussionTalk)
        discussionForumFragment = DiscussionForumFragment.getInstance(bundle)
        val transaction = supportFragmentManager.beginTransaction()
        // replace swaps out any forum fragment already in the container. commitAllowingStateLoss
        // lets this run even after the activity state has been saved, although the change can then
        // be lost if the activity is restored.
        transaction.replace(R.id.fl_discussion_forum_container, discussionForumFragment, FRAG_DISCUSSION_FORUM_COMPONENT)
                .commitAllowingStateLoss()
    }

    override fun updateScreen(talkDetail: TalkDetailLocal) {
        // Shows the talk description as a short Snackbar on the root layout.
        Snackbar.make(rl_talk_detail_root, talkDetail.description, Snackbar.LENGTH_SHORT).show()
    }

    override fun inflateFeaturedContentFragment(contentId: String, contentRoot: Boolean) {
        val bundle = Bundle()
        bundle.putString("contentId", contentId)
        bundle.putBoolean("contentRoot", contentRoot)
        slideViewerFragment = SlideViewerFragment.getInstance(bundle)
        val transaction = supportFragmentManager.beginTransaction()
        // Same pattern as the forum: any slide viewer already in the featured container is
        // replaced, and the commit is allowed after the state has been saved.
        transaction.replace(R.id.fl_featured_content_container, slideViewerFragment, FRAG_SLIDE_VIEWER_COMPONENT)
                .commitAllowingStateLoss()
    }

    override fun onSpeakerItemClicked(): OnRowClick {
        return object : OnRowClick {
            override fun onPositionClicked(index: Int) {
                // Looks up the speaker by adapter position and opens its detail screen using the
                // "speakerId" extra.
                val item: SpeakerDTOLocal = speakersAdapterTalkDetail.getItemAt(index)
                val intent = Intent(returnContext(), SpeakerDetailActivity::class.java)
                intent.putExtra("speakerId", item.id)
                startActivity(intent)
            }
        }
    }

    override fun onContentItemClicked(): OnRowClick {
        return object : OnRowClick {
            override fun onPositionClicked(index: Int) {
                // Looks up the content item by adapter position and opens the media viewer using
                // the "contentId" extra.
                val item = contentTalkDetailAdapter.getItemAt(index)
                val intent = Intent(returnContext(), MediaViewerActivity::class.java)
                intent.putExtra("contentId", item.id)
                startActivity(intent)
            }
        }
    }

    override fun onQuestionSent() {
        // The forum reloads first so the new question shows, and then the input is cleared.
        discussionForumFragment.refreshForum()
        inc_new_post_inline.findViewById<EditText>(R.id.et_post_to_forum).text.clear()
        // the keyboard is hidden only when some view has focus
        currentFocus?.hideKeyboard(returnContext())
        getRoot().snack(getString(R.string.str_message_info_question_sent))


    }

    override fun onQuestionNotSent() {
        getRoot().snack(getString(R.string.str_message_warning_question_not_sent))

    }

    override fun activityName(): String {
        // Returns the simple class name, "TalkDetailActivity".
        return TalkDetailActivity::class.java.simpleName
    }

    override fun hasBackButton(): Boolean {
        return true
    }

}
