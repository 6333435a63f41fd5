/*
 * Declares what the comment screen exposes to its presenter: adapter and list setup, filling post
 * data and counters, reloading comments, and access to its root view and focused view.
 */
package br.com.norrorex.makaduevento.ui.screen.commentList

import android.view.View
import android.view.ViewGroup
import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.comment.CommentDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal

interface CommentViewContract : BaseActivityViewContract<CommentPresenterContract> {

    fun setUpAdapter()
    fun setCommentList(items: List<CommentDTOLocal>)
    fun setPostCounters(postLocal: PostLocal)
    fun fillPostData(post: PostLocal)
    fun loadComments(postId: String)
    fun getRoot(): ViewGroup
    fun returnCurrentFocus(): View
}
