/*
 * Stores a discussion-forum post as a Realm object, keyed by id and tagged with the discussion it
 * belongs to. Both secondary constructors copy the same fields from either PostDTO or PostFullDTO,
 * neither of which carries the discussion id, so the caller passes it in. Media entries are
 * appended to a fresh RealmList after the primary constructor runs. The no-argument constructor
 * gives Realm a way to instantiate the class.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum

import br.com.norrorex.makaduevento.data.model.backendDTO.response.MediaDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.comment.PostFullDTO
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.Date

@RealmClass
open class PostLocal(
    @PrimaryKey
    open var id: String,
    open var discussionId: String,
    open var text: String,
    open var userId: String,
    open var datePosted: Date,
    open var userNamePosted: String,
    open var userPicture: String?,
    open var userVerified: Boolean,
    open var postType: Int,
    open var featuredColor: String,
    open var liked: Boolean,
    open var likeCount: Int,
    open var commentCount: Int,
    open var medias: RealmList<MediaDTOLocal>
) : RealmObject() {

    constructor(
        post: PostDTO,
        discussionId: String
    ) : this(
        post.id,
        discussionId,
        post.text,
        post.userId,
        post.datePosted,
        post.userNamePosted,
        post.userPicture,
        post.userVerified,
        post.postType,
        post.featuredColor,
        post.liked,
        post.likeCount,
        post.commentCount,
        RealmList()
    ) {
        // medias starts as the empty RealmList passed above, so the DTO's list object itself is
        // never stored; an empty post.medias leaves it empty.
        medias.addAll(post.medias)
    }

    /**
     * Mirrors the PostDTO mapping field for field, so a change to one mapping likely belongs in
     * the other.
     */
    constructor(
        post: PostFullDTO,
        discussionId: String
    ) : this(
        post.id,
        discussionId,
        post.text,
        post.userId,
        post.datePosted,
        post.userNamePosted,
        post.userPicture,
        post.userVerified,
        post.postType,
        post.featuredColor,
        post.liked,
        post.likeCount,
        post.commentCount,
        RealmList()
    ) {
        medias.addAll(post.medias)
    }

    /**
     * Every field gets a placeholder, including an empty id for the primary key.
     */
    @Suppress("unused")
    constructor() : this(
        "", "", "","",
        Date(), "", "", false, 0,
        "",false, 0, 0, RealmList()
    )
}
