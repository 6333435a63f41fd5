/*
 * Realm copy of an upcoming talk, with its dates, room, title and favourite flag. It has no
 * primary key, so Realm stores each added copy as a separate object, even when two copies share
 * the same id.
 */
package br.com.norrorex.makaduevento.data.model.localStorage

import br.com.norrorex.makaduevento.data.model.backendDTO.response.NextTalkDTO
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import java.util.Date

@RealmClass
open class NextTalkLocal(
        var startDate: Date,
        var endDate: Date,
        var room: String,
        var id: String,
        var title: String,
        var favorited: Boolean
) : RealmObject() {

    /**
     * Copies the NextTalkDTO's fields one for one, with no conversion.
     */
    constructor(nextTalk: NextTalkDTO) : this(
            nextTalk.startDate,
            nextTalk.endDate,
            nextTalk.room,
            nextTalk.id,
            nextTalk.title,
            nextTalk.favorited
    )

    /**
     * Realm's no-argument constructor; both dates default to the current time.
     */
    constructor() : this(Date(), Date(), "", "", "", false)
}
