/*
 * Turns a TimelineDTO into the Realm object cached for one event. init creates an unmanaged
 * TimelineLocal keyed by the given event id. It converts each next talk through NextTalkLocal's
 * copy constructor and each post through CacheMappers, which also receives the event id. Both
 * lists keep the DTO's order.
 */
package br.com.norrorex.makaduevento.data.model.localStorage

import br.com.norrorex.makaduevento.data.mappers.CacheMappers
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TimelineDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

// Cached timeline of one event: its next talks and posts (the posts' discussionId is the event id)
@RealmClass
open class TimelineLocal(
        @PrimaryKey
        var eventId: String,
        var nextTalks: RealmList<NextTalkLocal>,
        var posts: RealmList<PostLocal>
) : RealmObject() {

    /**
     * Realm's required no-argument constructor, with empty lists.
     */
    constructor() : this("", RealmList(), RealmList())

    companion object {
        // Empty DTO lists give empty RealmLists. Because eventId is the primary key, the result
        // stands for that event's single timeline record.
        fun init(timeline: TimelineDTO, eventId: String): TimelineLocal {
            val timelineLocal = TimelineLocal(eventId, RealmList(), RealmList())
            timeline.nextTalks.forEach { timelineLocal.nextTalks.add(NextTalkLocal(it)) }
            timeline.posts.forEach { timelineLocal.posts.add(CacheMappers.PostDTOtoPostLocal(it, eventId)) }
            return timelineLocal
        }
    }
}
