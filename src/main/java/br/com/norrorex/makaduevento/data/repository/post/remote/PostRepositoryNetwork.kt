/*
 * Sends post and comment requests to the backend through a Retrofit interface and hands each
 * result to a screen's view contract. Every method builds an Observable from api, runs the call on
 * the io scheduler and observes it on the Android main thread. Most methods subscribe a feature
 * consumer for success and DefaultConsumerOnError for failure, and both receive the same
 * ProgressDialog, so one dialog is shared by all requests made through one repository instance.
 * The like and unlike calls only log their outcome. Methods with an optional image pick a
 * multipart overload depending on whether the part is null.
 */
package br.com.norrorex.makaduevento.data.repository.post.remote

import android.app.ProgressDialog
import android.content.Context

import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerOnError
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.data.repository.post.remote.getComments.GetCommentConsumer
import br.com.norrorex.makaduevento.data.repository.post.remote.getPostFull.GetPostFullConsumer
import br.com.norrorex.makaduevento.data.repository.post.remote.newComment.NewCommentConsumer
import br.com.norrorex.makaduevento.data.repository.post.remote.newPostEvent.NewPostEventConsumer
import br.com.norrorex.makaduevento.data.repository.post.remote.newPostInstitution.NewPostInstitutionConsumer
import br.com.norrorex.makaduevento.data.repository.timeline.remote.DeletePostConsumer
import br.com.norrorex.makaduevento.data.repository.timeline.remote.ReportPostConsumer
import br.com.norrorex.makaduevento.ui.custom.components.discussionForum.DiscussionForumViewContract
import br.com.norrorex.makaduevento.ui.screen.commentList.CommentViewContract
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineViewContract
import br.com.norrorex.makaduevento.ui.screen.newPost.PostViewContract
import br.com.norrorex.makaduevento.utils.logD

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The context is used twice, once to build the service and once to create the dialog, so each
 * repository instance owns its own dialog.
 */
class PostRepositoryNetwork(val context: Context) {
    /**
     * Built once at construction and reused by every call below.
     */
    val api: PostRetrofitInterface = buildRetrofitServiceInstance(context, PostRetrofitInterface::class.java)
    /**
     * Passed to every consumer. The boolean that often follows it is forwarded unchanged; only
     * comment() lets the caller choose its value.
     */
    val progress = ProgressDialog(context)

    fun getComments(postId: String, commentViewContract: CommentViewContract) {
        // Success goes to GetCommentConsumer and failure goes to the error consumer bound to the
        // contract's root view. Both are given the flag true.
        api.getComments(postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                GetCommentConsumer(commentViewContract, progress, true), 
                DefaultConsumerOnError(commentViewContract.getRoot(), progress, true))
    }

    /**
     * lockScreen reaches both the success consumer and the error consumer, so the two outcomes get
     * the same flag.
     */
    fun comment(postId: String, commentBody: String, commentViewContract: CommentViewContract, lockScreen: Boolean) {
        val map = HashMap<String, String>()
        // The body holds a single key. For example, commentBody "ok" becomes {"text": "ok"}.
        map["text"] = commentBody
        
        // postId is used both in the request path and by NewCommentConsumer.
        api.comment(postId, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                NewCommentConsumer(postId, commentViewContract, progress, lockScreen),
                DefaultConsumerOnError(commentViewContract.getRoot(), progress, lockScreen))
    }
    
    /**
     * Fire-and-forget: neither success nor failure reaches the caller or the screen, only the log.
     */
    fun likeComment(postId: String, commentId: String) {
        api.likeComment(postId, commentId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ get -> logD("likeComment OK") }, { e ->  logD("likeComment error") })
    }

    /**
     * Same pattern as likeComment, but against the DELETE likes endpoint for the comment.
     */
    fun unlikeComment(postId: String, commentId: String) {
        api.unlikeComment(postId, commentId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ get -> logD("unlikeComment OK") }, { e ->  logD("unlikeComment error") })
    }

    /**
     * Only logs the result, so the screen gets no confirmation that the like was stored.
     */
    fun likePost(postId: String) {
        api.likePost(postId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ get -> logD("likePost OK") }, { e ->  logD("likePost error") })
    }

    /**
     * Mirror of likePost using the DELETE endpoint. The outcome is only logged.
     */
    fun unlikePost(postId: String) {
        api.unlikePost(postId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ get -> logD("unlikePost ok") }, { e -> logD("unlikePost error") })
    }

    /**
     * Overload for the timeline screen. Its error consumer finds its view through getRootView().
     */
    fun reportPost(id: String, postReportType: String, timelineViewContract: TimelineViewContract) {
        val map = HashMap<String, String>()
        // description is always the fixed string ".". Only the option id varies. For example,
        // postReportType "2" sends {"description": ".", "postReportOptionId": "2"}.
        map["description"] = "."
        map["postReportOptionId"] = postReportType

        api.reportPost(id, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReportPostConsumer(progress, timelineViewContract, true),
                DefaultConsumerOnError(timelineViewContract.getRootView(), progress, true))
    }

    /**
     * Same request as the timeline overload. Only the contract type differs, and the root view is
     * read from its root property.
     */
    fun reportPost(id: String, postReportType: String, viewContract: DiscussionForumViewContract) {
        val map = HashMap<String, String>()
        map["description"] = "."
        map["postReportOptionId"] = postReportType

        api.reportPost(id, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReportPostConsumer(progress, viewContract, true),
                DefaultConsumerOnError(viewContract.root, progress, true))
    }

    /**
     * Only postId is sent to the server. index is forwarded to DeletePostConsumer, which receives
     * no flag, while the error consumer gets true.
     */
    fun deletePost(eventId: String, postId: String, index: Int, viewContract: TimelineViewContract) {
        api.deletePost(postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DeletePostConsumer(viewContract, index, progress),
                DefaultConsumerOnError(viewContract.getRootView(), progress, true))
    }

    /**
     * Forum counterpart of the timeline deletePost. The error consumer reads the view from the
     * root property.
     */
    fun deletePost(eventId: String, postId: String, index: Int, viewContract: DiscussionForumViewContract) {
        api.deletePost(postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DeletePostConsumer(viewContract, index, progress),
                DefaultConsumerOnError(viewContract.root, progress, true))
    }

    /**
     * Only postId goes into the request. discussionId is handed to GetPostFullConsumer alongside
     * the response.
     */
    fun getPost(postId: String, discussionId: String, viewContract: CommentViewContract) {
        api.getPost(postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                GetPostFullConsumer(viewContract, discussionId, progress),
                DefaultConsumerOnError(viewContract.getRoot(), progress, true))
    }

    /**
     * A null image selects the PUT overload that sends only the json part. Otherwise the image
     * part is sent along with the json part. Both branches reuse NewPostEventConsumer with the
     * flag true.
     */
    fun editPostEvent(requestBody: RequestBody, image: MultipartBody.Part?, postId: String, viewContract: PostViewContract) {
        if (image == null) {
            api.editPost(postId, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    NewPostEventConsumer(viewContract, progress, true),
                    DefaultConsumerOnError(viewContract.getRootView(), progress, true))

        } else {
            api.editPost(postId, image, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    NewPostEventConsumer(viewContract, progress, true),
                    DefaultConsumerOnError(viewContract.getRootView(), progress, true))
        }
    }
    
    /**
     * Unlike editPostEvent, no third argument is given to either consumer, so their own defaults
     * apply.
     */
    fun newPostEvent(eventId: String, text: RequestBody, image: MultipartBody.Part?, viewContract: PostViewContract){
        if (image != null) {
            api.post(eventId, image, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    NewPostEventConsumer(viewContract, progress),
                    DefaultConsumerOnError(viewContract.getRootView(), progress))
            
        } else {
            api.post(eventId, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    NewPostEventConsumer(viewContract, progress),
                    DefaultConsumerOnError(viewContract.getRootView(), progress))
        }
    }

    /**
     * Institution posts return a wrapper around PostResponseDTO instead of Boolean, which is why
     * they use NewPostInstitutionConsumer. As in newPostEvent, the image decides which multipart
     * overload is called.
     */
    fun newPostInstitution(institutionId: String, text: RequestBody, image: MultipartBody.Part?, viewContract: PostViewContract){
        if (image != null) {
            api.postToInstitution(institutionId, image, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    NewPostInstitutionConsumer(viewContract, progress),
                    DefaultConsumerOnError(viewContract.getRootView(), progress))

        } else {
            api.postToInstitution(institutionId, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    NewPostInstitutionConsumer(viewContract, progress),
                    DefaultConsumerOnError(viewContract.getRootView(), progress))
        }
    }
}
