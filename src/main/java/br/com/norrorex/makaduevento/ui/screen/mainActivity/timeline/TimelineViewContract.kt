/*
 * Declares what the timeline screen provides to its presenter: click handlers for comments, likes,
 * users and media rows, and callbacks that receive loaded pages, profile pictures, notification
 * counts, carousel items and refreshed posts. It is bound to TimelinePresenterContract through
 * BaseActivityViewContract and also takes PostDeleter's members.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline

import android.view.ViewGroup
import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TimelineDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.websocket.CarouselItem
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.custom.interfaces.PostDeleter

interface TimelineViewContract : BaseActivityViewContract<TimelinePresenterContract>, PostDeleter {
    fun commentPostHandler(): OnRowClick
    fun likePostHandler(): OnRowClick
    fun onUserClick(): OnRowClick

    /**
     * Receives one page of items together with the skip offset it belongs to.
     */
    fun onTimelineItemReady(timelineDTO: TimelineDTO, skip: Int)
    fun refreshTimeline()
    fun manageEvaluateButtonVisibility()
    fun setProfilePicture(profilePictureUrl: String)
    /**
     * commentIndexPost is the same kind of row index that reloadItem on the presenter takes,
     * telling which row to replace.
     */
    fun updateItem(postLocal: PostLocal, commentIndexPost: Int)
    fun updateNotificationCount()
    fun setNotificationCount(count: Int)
    fun setCarouselItems(carouselItems: List<CarouselItem>)
    fun likeTalk(talkId: String)
    fun unlikeTalk(talkId: String)
    fun onMediaClick(): OnRowClick
    fun closeModal()
    /**
     * The number of rows currently shown, which can serve as the skip for the next page.
     */
    fun getAdapterCount(): Int
    fun getRootView(): ViewGroup
}
