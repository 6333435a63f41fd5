/*
 * Handles a successful talk-detail response by wrapping the DTO in a TalkDetailLocal tied to the
 * selected event. It pushes that object's parts into the view contract, then picks a featured
 * slides item if there is one. Finally it writes the talk and its content to the default Realm.
 */
package br.com.norrorex.makaduevento.data.repository.talks.remote.loadTalkDetail

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.TalkDetailDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.TalkDetailLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.talkDetail.TalkDetailViewContract
import br.com.norrorex.makaduevento.utils.MEDIA_TYPE_SLIDES

import io.realm.Realm

/**
 * lockScreen is kept as a property because onAccept reads it; progressDialog and resMessage are
 * only passed on to NorrorexConsumer.
 */
class TalkDetailConsumer<T : DefaultWrapperGET<TalkDetailDTO>>(val viewContract: TalkDetailViewContract,
                                                               progressDialog: ProgressDialog,
                                                               val lockScreen: Boolean = false,
                                                               resMessage: Int = R.string.str_message_loading_default
): NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {

    override fun onAccept(t: T) {
        val talkDetailDTO = t.response
        val eventId = viewContract.returnContext().getSelectedEventId()
        val talkLocal = TalkDetailLocal(talkDetailDTO, eventId)
        // The Realm instance is opened here and closed after the transaction below; none of the
        // view calls in between use it.
        val realm = Realm.getDefaultInstance()


        viewContract.setContentItens(talkLocal)
        viewContract.setUpSpeakersRecyclerView(talkLocal.speakers)
        viewContract.inflateDiscussionForumFragment(talkLocal.id)
        viewContract.setRatingQuestions(talkLocal.answersRating)
        viewContract.fillFields(talkLocal)
        // without a cached detail (first load) the heart shows the talk's state
        if (lockScreen) viewContract.handleTalkFavorited(talkLocal.favorited)

        // first featured content whose media type matches this id
        val featuredContentLocal: ContentLocal? = talkLocal
            .content.find { contentLocal -> contentLocal.featured
                && contentLocal.mediaType.id == MEDIA_TYPE_SLIDES}

        // The view only gets a featured item when a match exists; the second argument tells the
        // fragment whether that item has no children.
        featuredContentLocal?.let {
            viewContract.featuredContent = it
            viewContract.handleFeaturedContentFavoriteness(it.favorited)
            viewContract.inflateFeaturedContentFragment(it.id, it.children.isEmpty())
        }

        // The talk is written first, and its content list is written in a separate call only when
        // it is non-empty.
        realm.executeTransaction {
            it.insertOrUpdate(talkLocal)
            if(talkLocal.content.isNotEmpty()){
                it.insertOrUpdate(talkLocal.content)
            }
        }
        realm.close()

    }

}
