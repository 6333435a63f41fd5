/*
 * Sends the talk requests for one event to the backend and hands each reply to a consumer that
 * updates the screen. Each method takes a cold Observable from the Retrofit service built at
 * construction. It runs the request on the io scheduler and delivers the result on the Android
 * main thread, so consumers may touch views. The one ProgressDialog is shared by the screen-facing
 * calls and passed with the lockScreen flag to their success and error consumers. rateTalk, like
 * and unlike skip the dialog and only log the outcome. The constructor's eventId scopes the
 * schedule and happening-now queries, while the talk calls take a talk id per call.
 */
package br.com.norrorex.makaduevento.data.repository.talks.remote

import android.app.ProgressDialog
import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.model.backendDTO.request.TalkRatingAnswerDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.RatingDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerOnError
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.data.repository.talks.remote.happeningNow.TalksHappeningConsumer
import br.com.norrorex.makaduevento.data.repository.talks.remote.loadDiscussion.DiscussionConsumer
import br.com.norrorex.makaduevento.data.repository.talks.remote.loadFromNetwork.TalkLoadConsumer
import br.com.norrorex.makaduevento.data.repository.talks.remote.loadFromNetwork.TalkLoadConsumerOnError
import br.com.norrorex.makaduevento.data.repository.talks.remote.loadTalkDetail.TalkDetailConsumer
import br.com.norrorex.makaduevento.data.repository.talks.remote.loadTalkDetail.TalkDetailConsumerOnError
import br.com.norrorex.makaduevento.data.repository.talks.remote.newQuestion.NewQuestionConsumer
import br.com.norrorex.makaduevento.data.repository.talks.remote.talkRatingQuestion.TalkRatingConsumer
import br.com.norrorex.makaduevento.ui.custom.interfaces.QuestionSender
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.ScheduleViewContract
import br.com.norrorex.makaduevento.ui.screen.talkDetail.TalkDetailViewContract
import br.com.norrorex.makaduevento.ui.screen.talkQuestionList.TalkQuestionViewContract
import br.com.norrorex.makaduevento.utils.logD

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * eventId is fixed per instance, so one repository serves one event; viewGroup is the view given
 * to most error consumers, and context builds both the Retrofit service and the dialog.
 */
class TalkRepositoryNetwork(
    val eventId: String,
    val viewGroup: ViewGroup,
    val context: Context
) {
    /**
     * Built once per repository, so every request of this instance goes through the same service
     * instance.
     */
    val api = buildRetrofitServiceInstance(context, TalkRetrofitInterface::class.java)
    /**
     * A single dialog for all requests of this instance; consumers get it together with
     * lockScreen, so overlapping requests work on the same dialog.
     */
    val progressDialog = ProgressDialog(context)

    /**
     * Fetches the full detail of one talk; success goes to the view contract, and failure is
     * reported against the repository's viewGroup.
     */
    fun loadTalkDetail(talkId: String, lockScreen: Boolean, viewContract: TalkDetailViewContract) {
        api
            .talk(talkId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                TalkDetailConsumer(viewContract, progressDialog, lockScreen),
                TalkDetailConsumerOnError(
                    viewGroup,
                    progressDialog,
                    lockScreen
                )
            )
    }

    fun makeQuestion(
        talkId: String,
        question: String,
        talkDetailViewContract: QuestionSender,
        lockScreen: Boolean
    ) {
        // The question travels as a single-entry map under the key text; hashMapOf yields a
        // java.util.HashMap, the type the service declares for this body.
        val body = hashMapOf("text" to question)
        api
            .postTalkQuestion(talkId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                NewQuestionConsumer(
                    talkDetailViewContract,
                    progressDialog,
                    lockScreen
                ),
                DefaultConsumerOnError(viewGroup, progressDialog, lockScreen)
            )
    }

    /**
     * Neither the dialog nor any view is touched, and both outcomes only reach the debug log, so
     * the caller gets no signal whether the rating was stored.
     */
    fun rateTalk(talkId: String, rating: RatingDTOLocal) {
        api
            .rating(talkId, rating)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { logD("rateTalk ok") },
                Consumer { logD("rateTalk error") }
            )
    }

    /**
     * Unlike the other screen calls, no lockScreen flag is passed, and the error consumer attaches
     * to the contract's root view instead of the repository's viewGroup.
     */
    fun rateTalkQuestion(
        talkId: String,
        answer: TalkRatingAnswerDTO,
        viewContract: TalkDetailViewContract
    ) {
        api
            .ratingTalkQuestion(talkId, answer)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                TalkRatingConsumer(viewContract, progressDialog),
                DefaultConsumerOnError(viewContract.root, progressDialog)
            )
    }


    /**
     * Loads the schedule of the event given at construction rather than of any per-call id; the
     * success consumer also receives that eventId.
     */
    fun loadFromNetwork(viewContract: ScheduleViewContract, lockScreen: Boolean) {
        api
            .talks(eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                TalkLoadConsumer(
                    eventId,
                    progressDialog,
                    viewContract,
                    lockScreen
                ),
                TalkLoadConsumerOnError(viewGroup, progressDialog, lockScreen)
            )

    }

    /**
     * Loads the posts of one talk; the success consumer gets the context and talk id instead of a
     * view contract.
     */
    fun loadDiscussion(talkId: String, lockScreen: Boolean) {
        api.posts(talkId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DiscussionConsumer(
                    talkId,
                    context,
                    progressDialog, lockScreen
                ),
                DefaultConsumerOnError(viewGroup, progressDialog, lockScreen)
            )
    }

    /**
     * date is substituted into the request path as given, together with the constructor's eventId,
     * and the matching talks go to the question-list contract.
     */
    fun getHappeningNow(date: String, lockScreen: Boolean, viewContract: TalkQuestionViewContract) {
        api.talksHappening(eventId, date)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                TalksHappeningConsumer(
                    eventId,
                    viewContract,
                    progressDialog,
                    lockScreen
                ),
                DefaultConsumerOnError(viewGroup, progressDialog, lockScreen)
            )
    }

    /**
     * Marks the talk as favorite; the result is only logged and nothing here updates the UI, so
     * any displayed state is left to the caller.
     */
    fun like(talkId: String) {
        api
            .like(talkId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { post: DefaultWrapperPOST<Boolean> ->
                    logD("Like request: ${post.response}")

                },
                { e: Throwable ->
                    logD("Like request error: ${e.message}")
                }
            )
    }

    /**
     * Counterpart of like, sent as a DELETE; errors are logged and dropped just as in like.
     */
    fun unlike(talkId: String) {
        api
            .unlike(talkId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { post: DefaultWrapperPOST<Boolean> ->
                    logD("Unlike request: ${post.response}")

                },
                { e: Throwable ->
                    logD("Unlike request error: ${e.message}")
                }
            )
    }
}
