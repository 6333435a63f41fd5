/*
 * Declares the post and comment operations a repository must provide. Every method returns
 * nothing, so any outcome has to reach the caller through the view contract passed in. Media
 * parameters default to null, which allows text-only posts and edits.
 */
package br.com.norrorex.makaduevento.data.repository.post

import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabel
import br.com.norrorex.makaduevento.ui.screen.commentList.CommentViewContract
import br.com.norrorex.makaduevento.ui.screen.newPost.PostViewContract

import java.io.File

interface IPostRepository {

    fun newPost(text: String, viewContract: PostViewContract, whiteLabel: WhiteLabel, media: File? = null)
    fun getComments(postId: String, commentViewContract: CommentViewContract)
    fun likeComment(postId: String, commentId: String,
                    commentViewContract: CommentViewContract)
    fun unlikeComment(postId: String, commentId: String,
                      commentViewContract: CommentViewContract)
    fun postComment(postId: String, comment: String,
                    commentViewContract: CommentViewContract)
    /**
     * Unlike newPost, this takes an explicit eventId and the white-label type as a plain Int
     * instead of a WhiteLabel object.
     */
    fun editPost(eventId: String, postBody: String, viewContract: PostViewContract, postId: String, whiteLabelType: Int, media: File? = null)
}
