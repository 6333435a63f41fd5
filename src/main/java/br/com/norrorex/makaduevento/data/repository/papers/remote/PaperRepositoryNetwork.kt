/*
 * Issues the paper API calls through Retrofit and RxJava, running each request on an IO thread and
 * delivering its result on the Android main thread. Every request except like and unlike hands its
 * result to a consumer object for the matching screen and its failure to DefaultConsumerOnError.
 * Both handlers of a request receive the single ProgressDialog owned by this instance. Like and
 * unlike only log their outcome, so the screen gets nothing back from them.
 */
package br.com.norrorex.makaduevento.data.repository.papers.remote

import android.app.ProgressDialog
import android.content.Context

import br.com.norrorex.makaduevento.data.model.backendDTO.request.PaperEvaluationAnswerDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerOnError
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.data.repository.papers.remote.loadForum.PaperDiscussionConsumer
import br.com.norrorex.makaduevento.data.repository.papers.remote.loadPaper.PaperDetailLoadConsumer
import br.com.norrorex.makaduevento.data.repository.papers.remote.loadPapers.PapersLoadConsumer
import br.com.norrorex.makaduevento.data.repository.papers.remote.loadSet.LoadSetConsumer
import br.com.norrorex.makaduevento.data.repository.papers.remote.postToForum.PostToForumConsumer
import br.com.norrorex.makaduevento.ui.custom.components.discussionForum.DiscussionForumViewContract
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.PaperViewContract
import br.com.norrorex.makaduevento.ui.screen.paperDetail.PaperDetailViewContract
import br.com.norrorex.makaduevento.ui.screen.paperEvaluation.PaperEvaluationSetViewContract
import br.com.norrorex.makaduevento.utils.logD

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaperRepositoryNetwork(context: Context) {

    /**
     * Built from the context passed to the constructor; since PaperRepository creates a new
     * instance for every call, each request gets its own service object and dialog.
     */
    val api = buildRetrofitServiceInstance(context, PaperRetrofitInterface::class.java)
    /**
     * One dialog per instance, shared by the success consumer and the error handler of whichever
     * request this instance makes.
     */
    val progressDialog = ProgressDialog(context)

    fun getPapers(eventId: String, paperViewContract: PaperViewContract, lockScreen: Boolean) {

        // The IO scheduler keeps the HTTP call off the UI thread, and observeOn(mainThread) lets
        // the consumers update views directly.
        api.getPapers(eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PapersLoadConsumer(
                    eventId,
                    paperViewContract,
                    progressDialog,
                    lockScreen
                ),
                DefaultConsumerOnError(paperViewContract.getRoot(), progressDialog, lockScreen)
            )
    }

    fun unlike(paperId: String) {
        // Both success and failure are only logged, so the view receives no feedback when the
        // favorite change succeeds or fails.
        api.unlike(paperId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ post ->
                logD("unlike OK")
            }, {
                logD("unlike error")
            })
    }

    fun like(paperId: String) {
        api.like(paperId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ post ->
                logD("like OK")
            }, {
                logD("like error")
            })
    }

    fun postToForum(paperId: String, text: String, paperViewContract: PaperDetailViewContract, lockScreen: Boolean) {
        val param = HashMap<String, String>()
        // The post text is the only entry in the map sent as the request body.
        param["text"] = text
        api.post(paperId, param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PostToForumConsumer(paperViewContract, progressDialog, lockScreen),
                DefaultConsumerOnError(paperViewContract.root, progressDialog, lockScreen)
            )
    }

    fun loadForum(paperId: String, viewContract: DiscussionForumViewContract) {
        // The error handler here is built without a lockScreen argument, unlike the handlers of
        // the other requests.
        api.getPosts(paperId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PaperDiscussionConsumer(paperId, viewContract.returnContext(), progressDialog),
                DefaultConsumerOnError(viewContract.root, progressDialog)
            )
    }

    fun loadPaper(paperId: String, lockScreen: Boolean, eventId: String, viewContract: PaperDetailViewContract) {
        // The error handler gets false for lockScreen whatever the caller passed, while the
        // success consumer gets the caller's value.
        api.getPaper(eventId, paperId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PaperDetailLoadConsumer(eventId, viewContract, progressDialog, lockScreen),
                DefaultConsumerOnError(viewContract.root, progressDialog, false)
            )
    }

    fun loadEvaluationSet(paperId: String, paperSetId: String, viewContract: PaperEvaluationSetViewContract){
        // Uses the same consumer type as answerSet, with false in the position where answerSet
        // passes isLastSet; both calls pass true as the last argument of the consumer and of the
        // error handler.
        api.getPaperSet(paperId, paperSetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LoadSetConsumer(false, viewContract, progressDialog, true),
                DefaultConsumerOnError(viewContract.root, progressDialog, true)
            )
    }

    /**
     * Sends the answers for one set, and the resulting set is handled by LoadSetConsumer, which
     * receives the caller's isLastSet flag.
     */
    fun answerSet(paperId: String, paperSetId: String, answer: List<PaperEvaluationAnswerDTO>, viewContract: PaperEvaluationSetViewContract, isLastSet: Boolean){
        api.answerPaperSet(paperId, paperSetId, answer)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LoadSetConsumer(isLastSet, viewContract, progressDialog, true),
                DefaultConsumerOnError(viewContract.root, progressDialog, true)
            )
    }

}
