/*
 * Lists what the forum view may ask of its presenter, beyond the base lifecycle: loading a
 * discussion by id and type, liking, unliking, reporting a local post with a reason text, and
 * deleting a post by its list index.
 */
package br.com.norrorex.makaduevento.ui.custom.components.discussionForum

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal

interface DiscussionForumPresenterContract : BasePresenterContract {
    /**
     * In the presenter, type 1 loads a talk discussion and type 2 loads a paper forum.
     */
    fun loadDiscussion(discussionId: String, discussionType: Int)
    fun like(postLocal: PostLocal)
    fun unlike(postLocal: PostLocal)
    fun reportPost(post: PostLocal, unapropriate: String)
    fun deletePost(index: Int, post: PostDTO, selectedEventId: String)

}
