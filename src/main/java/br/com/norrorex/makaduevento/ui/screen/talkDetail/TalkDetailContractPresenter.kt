/*
 * Declares the actions the talk detail screen can ask of its presenter: liking, rating, asking
 * questions, loading the talk and its forum, and library changes. Results go back through
 * viewContract, not return values.
 */
package br.com.norrorex.makaduevento.ui.screen.talkDetail

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.RatingAnswersDTOLocal

interface TalkDetailContractPresenter : BasePresenterContract {

    val viewContract : TalkDetailViewContract

    fun likeTalk(talkId: String)

    fun unlikeTalk(talkId: String)

    fun evaluateTalk(talkId: String, rating : Int)

    /**
     * Each answer pairs a question id with its rating, and the comment goes with them in one
     * request.
     */
    fun evaluateTalkQuestion(talkId : String, rating : List<RatingAnswersDTOLocal>, comment : String)

    fun toggleLikeTalk(talkId: String)

    fun loadTalk(talkId: String)

    fun loadTalkForum(talkId: String)

    fun loadImageNewQuestion()

    fun toggleSpeakersVisibility(speakersSelected : Boolean)

    fun makeAQuestion(talkId: String,  message : String)

    fun addMediaToLibrary(media : ContentLocal?)

    fun removeContentFromLibray(media : ContentLocal?)

}
