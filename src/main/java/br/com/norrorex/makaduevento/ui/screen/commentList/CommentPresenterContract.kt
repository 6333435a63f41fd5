/*
 * Declares the actions the comment screen asks of its presenter: loading a post and its comments,
 * posting and deleting comments, and liking posts and comments, added to the base presenter
 * lifecycle.
 */
package br.com.norrorex.makaduevento.ui.screen.commentList

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.comment.CommentDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal

interface CommentPresenterContract : BasePresenterContract{
    fun loadComments(postId: String)
    fun makeComment(postId: String, comment: String)
    fun loadPostBody(postId: String, discussionId: String)
    fun likeComment(postId: String, comment: CommentDTOLocal)
    fun unlikeComment(postId: String, comment: CommentDTOLocal)
    fun togglePostLike(postLocal: PostLocal?)
    fun deleteComment(commentId: String)
}
