/*
 * Stores a notification in Realm, keyed by id, with a seen flag and optional talk, post or comment
 * references.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.notification

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.Date

/**
 * Defaults on every field supply Realm's required no-argument constructor.
 */
@RealmClass
open class NotificationDTOLocal(
    @PrimaryKey
    var id: String = "",
    var notificationType: Int = 0,
    var userIdAction: String? = "",
    var actionOriginName: String = "",
    var dateCreated: Date = Date(),
    var seen: Boolean = false,
    var talkId: String? = null,
    var postId: String? = null,
    var commentId: String? = null
): RealmObject()
