/*
 * Carries a post's text, author details, flags, counters, dates and media; a secondary constructor
 * builds one from a PostLocal by copying its properties in order.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import java.util.ArrayList
import java.util.Date

data class PostDTO (
    var text: String = "",
    var userId: String = "",
    var featuredColor: String = "",
    var datePosted: Date = Date(),
    var userNamePosted: String = "",
    var userPicture: String? = "",
    var postType: Int = 1,
    var userVerified: Boolean = false,
    var liked: Boolean = false,
    var likeCount: Int = 0,
    var commentCount: Int = 0,
    var dateToUnpin: Date = Date(),
    var id: String = "",
    var medias: List<MediaDTOLocal> = ArrayList()
) {
    /**
     * Arguments bind by position to the primary constructor, so reordering either list silently
     * swaps same-typed values such as the String fields or the two counts.
     */
    constructor(postLocal: PostLocal): this(
        postLocal.text,
        postLocal.userId,
        postLocal.featuredColor,
        postLocal.datePosted,
        postLocal.userNamePosted,
        postLocal.userPicture,
        postLocal.postType,
        postLocal.userVerified,
        postLocal.liked,
        postLocal.likeCount,
        postLocal.commentCount,
        postLocal.datePosted,
        postLocal.id,
        postLocal.medias
    )
}
