/*
 * Event record persisted in Realm, keyed by id, with startDate indexed so date queries run faster;
 * the no-arg constructor lets Realm build instances.
 */
package br.com.norrorex.makaduevento.data.model.localStorage

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

import java.util.Date

@Suppress("unused")
@RealmClass
open class EventDTOLocal(
        @PrimaryKey
        var id: String,
        @Index
        var startDate: Date,
        var endDate: Date,
        var title: String,
        var institutionId: String,
        var followedEvent: Boolean,
        var subscribeUrl: String,
        var timelineInteractionType: Int,
        var password: String,
        var bannerUrl: String,
        var accreditationContent: String
) : RealmObject() {

    /**
     * timelineInteractionType defaults to 1, not 0, and both dates default to the construction
     * time.
     */
    constructor() : this("", Date(), Date(), "", "", false, "", 1, "", "", "")
}
