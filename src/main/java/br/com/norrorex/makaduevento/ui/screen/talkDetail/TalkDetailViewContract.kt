/*
 * Defines what the talk detail screen must offer its presenter: setup and fill methods for talk
 * fields, speakers, content items and rating questions, fragment inflation for the forum and
 * featured content, and callbacks for like state and rating results. It also extends
 * QuestionSender, and two extension functions expose root and a setter for featuredContent.
 */
package br.com.norrorex.makaduevento.ui.screen.talkDetail

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.RatingAnswersDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.TalkDetailLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.custom.interfaces.QuestionSender

interface TalkDetailViewContract : BaseActivityViewContract<TalkDetailContractPresenter>,
    QuestionSender {

    /**
     * Passed by the presenter as the first argument to every repository it builds.
     */
    val root: ViewGroup

    fun setUpSpeakersRecyclerView(speakers: MutableList<SpeakerDTOLocal>)

    fun fillFields(talk: TalkDetailLocal)

    fun fillNewQuestionImage(imageUrl: String)

    fun handleTalkFavorited(favorited: Boolean)

    fun handleFeaturedContentFavoriteness(favorited: Boolean)

    fun toggleSpeakersList(speakersSelected: Boolean)

    fun updateScreen(talkDetail: TalkDetailLocal)

    fun setContentItens(talk: TalkDetailLocal)

    fun setUpContentAdapter()

    fun onContentItemClicked(): OnRowClick

    fun onSpeakerItemClicked(): OnRowClick

    fun inflateDiscussionForumFragment(resourceId: String)

    /**
     * contentRoot is true when the featured item has no children.
     */
    fun inflateFeaturedContentFragment(resourceId: String, contentRoot : Boolean)

    /**
     * Set by the presenter through setFeaturedContent only when a featured slides item is found.
     */
    var featuredContent: ContentLocal?

    fun setUpRatingTalkQuestions()

    fun setRatingQuestions(ratings : List<RatingAnswersDTOLocal>)

    fun onRatingSent()

    fun onRatingNotSent()

}

fun TalkDetailViewContract.getRoot(): ViewGroup = root

fun TalkDetailViewContract.setFeaturedContent(content: ContentLocal?) {
    featuredContent = content
}
