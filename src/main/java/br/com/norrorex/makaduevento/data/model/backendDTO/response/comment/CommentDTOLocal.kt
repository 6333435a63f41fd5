/*
 * A comment kept in Realm under its id. It holds the text, the author's id, name and picture, when
 * it was created, its like count and whether the current user liked it.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.comment

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

import java.util.Date

@RealmClass
open class CommentDTOLocal(
        @PrimaryKey
        var id: String,
        var text: String,
        var userId: String,
        var userNamePosted: String,
        var userPicture: String,
        var dateCreated: Date,
        var likeCount: Int,
        var liked: Boolean
) : RealmObject() {

    /**
     * Realm's required no-argument constructor. The strings start empty, the count starts at 0 and
     * dateCreated starts at the current time.
     */
    constructor() : this("", "", "", "", "", Date(), 0, false)
}
