/*
 * Connects the timeline screen to its data. Paged items are fetched over Retrofit for either the
 * selected event or the cached institution and delivered to the view on the main thread. Likes,
 * reports, deletions and carousels go to repository objects built on each call. Posts, content and
 * the user profile are read from or written to the default Realm, and results return through the
 * view contract, which also supplies the context and root view.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline

import android.content.Context

import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.data.repository.post.remote.PostRepositoryNetwork
import br.com.norrorex.makaduevento.data.repository.talks.TalkRepository
import br.com.norrorex.makaduevento.data.repository.timeline.TimelineRepository
import br.com.norrorex.makaduevento.data.repository.timeline.remote.TimelineRepositoryNetwork
import br.com.norrorex.makaduevento.data.repository.timeline.remote.TimelineRetrofitInterface
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.utils.getCacheWhiteLabel
import br.com.norrorex.makaduevento.utils.logD

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

class TimelinePresenter(val context: Context, private val timelineViewContract: TimelineViewContract) : TimelinePresenterContract {

    /**
     * Requests take items starting at offset skip for the stored selected event. The call runs on
     * the io scheduler, and its response is handed to the view on the main thread together with
     * the same skip value. Failures are only logged.
     */
    override fun getItensEvent(skip: Int, take: Int) {
        val selectedEventId = getSelectedEventId(context)
        val param = HashMap<String, Int>().apply {
            put("skip", skip)
            put("take", take)
        }

        val timelineRequest =
                buildRetrofitServiceInstance(
                        context,
                        TimelineRetrofitInterface::class.java
                ).loadMoreEvent(selectedEventId, param)
        timelineRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { wrapper ->
                            timelineViewContract.onTimelineItemReady(wrapper.response, skip)
                        },
                        { logD("getItens error") }
                )

    }

    /**
     * Same paging as getItensEvent but keyed by the cached white-label institution id; the cache
     * and its institution must both be non-null, or this throws before any request is made.
     */
    override fun getItensEntity(skip: Int, take: Int) {
        val selectedEntityId = getCacheWhiteLabel(context)!!.institution!!.id
        val param = HashMap<String, Int>().apply {
            put("skip", skip)
            put("take", take)
        }

        val timelineRequest =
                buildRetrofitServiceInstance(
                        context,
                        TimelineRetrofitInterface::class.java
                ).loadMoreEntity(selectedEntityId, param)
        timelineRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { wrapper ->
                            timelineViewContract.onTimelineItemReady(wrapper.response, skip)
                        },
                        { logD("NINJA getItens error " + it.message) }
                )

    }

    /**
     * A new repository is built for every like or unlike, so nothing is kept between calls; talk
     * likes also need the root view.
     */
    override fun like(postId: String) {
        TimelineRepository(timelineViewContract.returnContext()).like(postId)
    }

    override fun unlike(postId: String) {
        TimelineRepository(timelineViewContract.returnContext()).unlike(postId)
    }

    override fun likeTalk(talkId: String) {
        TalkRepository(timelineViewContract.getRootView(), timelineViewContract.returnContext()).like(talkId)
    }

    override fun unlikeTalk(talkId: String) {
        TalkRepository(timelineViewContract.getRootView(), timelineViewContract.returnContext()).unlike(talkId)
    }

    /**
     * Looks up the profile whose id equals the stored user token and shows its picture. apply
     * returns the view contract, so the visibility call reaches the same object.
     */
    override fun onStart() {
        val user = loadProfile(getUserToken(timelineViewContract.returnContext()))

        timelineViewContract.apply {
            setProfilePicture(user.profilePicture)
        }.manageEvaluateButtonVisibility()
    }

    override fun onFinish() {
    }

    /**
     * Passes the Realm-managed post at the given index; if no post has that id, the view is left
     * unchanged.
     */
    override fun reloadItem(commentingPostId: String, commentIndexPost: Int) {
        val post = Realm.getDefaultInstance().where(PostLocal::class.java).equalTo("id", commentingPostId).findFirst()
        post?.let {
            timelineViewContract.updateItem(it, commentIndexPost)
        }

    }

    override fun reportPost(post: PostDTO, postReportType: String) {
        PostRepositoryNetwork(timelineViewContract.returnContext()).reportPost(
                id = post.id,
                postReportType = postReportType,
                timelineViewContract = timelineViewContract
        )
    }

    /**
     * insertOrUpdate overwrites a stored post with the same key instead of failing; the instance
     * is closed once the transaction ends.
     */
    override fun persistPost(postLocal: PostLocal) {
        val localRealm = Realm.getDefaultInstance()
        localRealm.executeTransaction { realm ->
            realm.insertOrUpdate(postLocal)
        }
        localRealm.close()
    }

    override fun deletePost(index: Int, post: PostDTO, selectedEventId: String) {
        PostRepositoryNetwork(timelineViewContract.returnContext()).deletePost(
                eventId = selectedEventId,
                postId = post.id,
                index = index,
                viewContract = timelineViewContract
        )
    }

    /**
     * Copies the result out of Realm before closing it, since a managed object cannot be read
     * after its Realm closes. An unknown id yields an empty UserLocal, never null.
     */
    override fun loadProfile(userId: String): UserLocal {
        val localRealm = Realm.getDefaultInstance()
        val user = localRealm.where(UserLocal::class.java)
                .equalTo("id", userId)
                .findFirst()?.let { localRealm.copyFromRealm(it) }

        localRealm.close()
        return user ?: UserLocal()
    }

    override fun loadCarouselEvent() {
        TimelineRepositoryNetwork(timelineViewContract.returnContext()).loadCarouselEvent(
                getSelectedEventId(timelineViewContract.returnContext()), timelineViewContract
        )
    }

    override fun loadCarouselEntity(entityId: String) {
        TimelineRepositoryNetwork(timelineViewContract.returnContext()).loadCarouselEntity(
                entityId, timelineViewContract
        )
    }

    /**
     * Wraps the DTO in a ContentLocal tied to eventId and upserts it in one transaction, as
     * persistPost does.
     */
    override fun persistContent(contentDTO: ContentDTO, eventId: String) {
        val realm = Realm.getDefaultInstance()
        val content = ContentLocal(contentDTO, eventId)

        realm.executeTransaction {
            it.insertOrUpdate(content)
        }

        realm.close()
    }
}
