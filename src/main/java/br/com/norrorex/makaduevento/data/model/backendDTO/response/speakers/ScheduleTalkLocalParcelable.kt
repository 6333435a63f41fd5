/*
 * Carries a schedule talk as a Parcelable so it can be placed in Android bundles or intents. The
 * @Parcelize plugin generates the parcel writing and reading code from the ten primary-constructor
 * properties.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers

import android.os.Parcelable

import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal

import java.util.Date

import kotlinx.android.parcel.Parcelize

/**
 * Only primary-constructor properties are written to the parcel, so a property declared in the
 * class body would be lost when the object is parceled.
 */
@Parcelize
open class ScheduleTalkLocalParcelable(
    var id: String,

    var favorited: Boolean,

    var title: String,

    var description: String,

    var room: String,

    var category: String,

    var featuredColor: String,

    var eventId: String,

    var startDate: Date,

    var endDate: Date

) : Parcelable {
    /**
     * Builds the parcelable from a ScheduleTalkLocal by passing its ten fields in
     * primary-constructor order.
     */
    constructor(scheduleTalkLocal: ScheduleTalkLocal) : this(
        scheduleTalkLocal.id,
        scheduleTalkLocal.favorited,
        scheduleTalkLocal.title,
        scheduleTalkLocal.description,
        scheduleTalkLocal.room,
        scheduleTalkLocal.category,
        scheduleTalkLocal.featuredColor,
        scheduleTalkLocal.eventId,
        scheduleTalkLocal.startDate,
        scheduleTalkLocal.endDate
    )

}
