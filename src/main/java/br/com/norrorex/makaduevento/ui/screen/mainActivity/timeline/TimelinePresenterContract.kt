/*
 * Declares what a timeline presenter must offer its view: loading paged entity or event items and
 * carousels, liking and unliking posts and talks, and saving, deleting and reporting posts. Almost
 * every member returns Unit, so results must reach the view by other means.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal

interface TimelinePresenterContract : BasePresenterContract {
    /**
     * skip and take page through the items, so repeated calls with a growing skip fetch later
     * pages.
     */
    fun getItensEntity(skip: Int, take: Int)
    fun getItensEvent(skip: Int, take: Int)
    /**
     * The only member that returns its result directly instead of through the view.
     */
    fun loadProfile(userId: String): UserLocal
    fun reloadItem(commentingPostId: String, commentIndexPost: Int)
    fun like(postId: String)
    fun unlike(postId: String)
    fun likeTalk(talkId: String)
    fun unlikeTalk(talkId: String)
    fun persistPost(postLocal: PostLocal)
    /**
     * index is the row position of the post, passed alongside the post itself.
     */
    fun deletePost(index: Int, post: PostDTO, selectedEventId: String)
    fun loadCarouselEvent()
    fun loadCarouselEntity(entityId: String)
    fun persistContent(contentDTO: ContentDTO, eventId: String)
    fun reportPost(post: PostDTO, postReportType: String)
}
