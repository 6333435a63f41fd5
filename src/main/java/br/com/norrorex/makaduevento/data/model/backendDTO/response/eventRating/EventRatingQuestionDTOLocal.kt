/*
 * Holds one event-rating question in Realm, keyed by questionId, with its text answer, rating and
 * order; defaults on every parameter give Realm a no-argument constructor.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.eventRating

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class EventRatingQuestionDTOLocal(
        @PrimaryKey
        open var questionId: String = "",
        open var eventId: String = "",
        open var questionDescription: String = "",
        open var textAnswer: String = "",
        open var rating: Int = 0,
        open var order: Int = 0): RealmObject()
