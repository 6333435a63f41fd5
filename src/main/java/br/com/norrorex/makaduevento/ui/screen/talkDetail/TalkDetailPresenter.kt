/*
 * Implements the talk detail presenter by building a new repository on each call from the view's
 * root and context, then pushing results back through the view contract. loadTalk drives the
 * screen: it fills fields, picks a featured slides item, sets speakers, content and rating
 * questions, then inflates the forum. Like, library and rating actions go to repositories, and the
 * like and library actions also write the new flag into Realm. A Realm instance is opened in
 * onStart and closed in onFinish, so the methods that write to Realm must only run between those
 * two calls.
 */
package br.com.norrorex.makaduevento.ui.screen.talkDetail

import br.com.norrorex.makaduevento.data.model.backendDTO.request.TalkRatingAnswerDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.request.TalkRatingQuestionItemDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.RatingAnswersDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.RatingDTOLocal
import br.com.norrorex.makaduevento.data.repository.content.remote.ContentRepositoryNetwork
import br.com.norrorex.makaduevento.data.repository.talks.TalkRepository
import br.com.norrorex.makaduevento.data.repository.talks.remote.TalkRepositoryNetwork
import br.com.norrorex.makaduevento.data.repository.user.profile.UserProfileRepository
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.utils.MEDIA_TYPE_SLIDES

import io.realm.Realm

class TalkDetailPresenter(override val viewContract: TalkDetailViewContract) : TalkDetailContractPresenter {


    /**
     * Assigned only in onStart; calling toggleLikeTalk, addMediaToLibrary or
     * removeContentFromLibray before that throws UninitializedPropertyAccessException.
     */
    lateinit var realm: Realm
    /**
     * Read once at construction, so the view's context must be ready when the presenter is
     * created, and both rating calls reuse this value.
     */
    val eventId: String = getSelectedEventId(viewContract.returnContext())


    override fun likeTalk(talkId: String) {

        val talkRepository = TalkRepository(viewContract.root, viewContract.returnContext())
        talkRepository.like(talkId)

    }

    override fun unlikeTalk(talkId: String) {

        val talkRepository = TalkRepository(viewContract.root, viewContract.returnContext())
        talkRepository.unlike(talkId)

    }

    override fun evaluateTalk(talkId: String, rating : Int) {

        // Only the numeric score is sent here; the second field is left empty.
        val ratingDTOLocal = RatingDTOLocal(rating, "")

        val talkRepositoryNetwork = TalkRepositoryNetwork(
            eventId, viewContract.root, viewContract.returnContext()
        )

        talkRepositoryNetwork.rateTalk(talkId, ratingDTOLocal)
    }

    override fun evaluateTalkQuestion(talkId: String, rating: List<RatingAnswersDTOLocal>, comment: String) {

        // Copies each local answer into a request item with the same questionId and rating,
        // keeping their order; an empty list gives a request with no questions.
        val ratingDtoAnswer : MutableList<TalkRatingQuestionItemDTO> =
            rating.map { it ->
                TalkRatingQuestionItemDTO(
                    it.questionId,
                    it.rating
                )
            }.toMutableList()

        val ratingTalkAnswerDtoSend = TalkRatingAnswerDTO(
            comment = comment,
            questions = ratingDtoAnswer
        )

        val talkRepositoryNetwork = TalkRepositoryNetwork(
            eventId, viewContract.root, viewContract.returnContext()
        )

        talkRepositoryNetwork.rateTalkQuestion(talkId, ratingTalkAnswerDtoSend, viewContract)

    }

    override fun toggleLikeTalk(talkId: String) {

        val talkRepository = TalkRepository(viewContract.root, viewContract.returnContext())
        // The stored favorited flag decides the direction: a favorited talk is unliked, while a
        // missing or unfavorited talk is liked.
        val talkLocalResult = talkRepository.loadTalkDetail(talkId, viewContract)

        if (talkLocalResult != null && talkLocalResult.favorited) this.unlikeTalk(talkId)
        else this.likeTalk(talkId)

        // The local flag is flipped after the repository call is made, inside a transaction
        // because Realm writes need one; when no talk was found nothing changes.
        realm.executeTransaction {
            if (talkLocalResult != null) {
                talkLocalResult.favorited = !talkLocalResult.favorited
            }
        }

        // Reports the flipped value, for example true after liking an unfavorited talk; a missing
        // talk reports false even though a like was sent.
        viewContract.handleTalkFavorited(talkLocalResult?.favorited ?: false)
    }

    override fun loadTalk(talkId: String) {

        val talkRepository = TalkRepository(viewContract.root, viewContract.returnContext())
        val talkLocalResult = talkRepository.loadTalkDetail(talkId, viewContract)

        if (talkLocalResult != null) {

            viewContract.fillFields(talkLocalResult)
            viewContract.handleTalkFavorited(talkLocalResult.favorited)

            // first featured content whose media type is the talk's featured media type
            val talkFeaturedContent = talkLocalResult.content.firstOrNull { contentLocal ->
                contentLocal.featured && contentLocal.mediaType.id == MEDIA_TYPE_SLIDES
            }

            // Only the first featured item with the slides media type is used; with none,
            // featuredContent, the featured fragment and its favorite state are left untouched.
            if (talkFeaturedContent != null){

                viewContract.setFeaturedContent(talkFeaturedContent)

                // The second argument is true when the featured item has no children.
                viewContract.inflateFeaturedContentFragment(
                    talkFeaturedContent.id,
                    talkFeaturedContent.children.isEmpty()
                )

                viewContract.handleFeaturedContentFavoriteness(talkFeaturedContent.favorited)

            }

            viewContract.setUpSpeakersRecyclerView(talkLocalResult.speakers.toMutableList())

            viewContract.setContentItens(talkLocalResult)

            viewContract.setRatingQuestions(talkLocalResult.answersRating)

            // The forum is inflated last, keyed by the loaded talk's id; a missing talk leaves the
            // whole screen, forum included, unfilled.
            this.loadTalkForum(talkLocalResult.id)

        }
    }

    override fun loadTalkForum(talkId: String) {
        viewContract.inflateDiscussionForumFragment(talkId)
    }

    override fun loadImageNewQuestion() {

        val profileRepository = UserProfileRepository(viewContract.root, viewContract.returnContext())
        val profileModelLocal = profileRepository.getUser()

        // Without a stored profile the new question image is left unset.
        if (profileModelLocal != null) {
            viewContract.fillNewQuestionImage(profileModelLocal.profilePicture)
        }
    }

    override fun toggleSpeakersVisibility(speakersSelected: Boolean) {

        viewContract.toggleSpeakersList(speakersSelected)

    }

    override fun makeAQuestion(talkId: String, message: String) {
        val talkRepository = TalkRepository(viewContract.root, viewContract.returnContext())
        talkRepository.makeQuestion(talkId, message, viewContract)
    }

    override fun addMediaToLibrary(media: ContentLocal?) {
        // A null media is ignored, with no network call and no local change.
        if (media != null) {

            val token = viewContract.returnContext().getUserToken()

            val contentRepository =
                ContentRepositoryNetwork(viewContract.root, viewContract.returnContext())
            contentRepository.addContentToLibrary(token, media.id)

            // Marks the item favorited locally right after the add request is made, without
            // checking its outcome here.
            realm.executeTransaction {
                media.favorited = true
            }

        }
    }

    override fun removeContentFromLibray(media: ContentLocal?) {
        if (media != null) {

            val token = viewContract.returnContext().getUserToken()
            val contentRepository =
                ContentRepositoryNetwork(viewContract.root, viewContract.returnContext())
            contentRepository.removeContentFromLibrary(token, media.id)

            // Mirrors addMediaToLibrary: the local flag is cleared in a transaction on the
            // presenter's Realm.
            realm.executeTransaction {
                media.favorited = false
            }

        }
    }

    /**
     * Must run before any method that writes to Realm; each call opens a new default instance.
     */
    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        // After this, the methods that write to Realm would use a closed instance.
        realm.close()
    }
}
