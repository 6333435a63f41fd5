/*
 * One general-information entry of an event, kept in Realm under its id. It holds a type id, a
 * title, a description that may be shown as HTML, an image, a display order and whether it starts
 * expanded.
 */
package br.com.norrorex.makaduevento.data.model.localStorage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class GeneralInfoDTOLocal(
        @PrimaryKey
        var id: String,
        var eventId: String,
        var generalInfoTypeId: String,
        var title: String,
        var description: String,
        var expanded: Boolean,
        var order: Int,
        var imageUrl: String,
        var formatDescriptionAsHtml: Boolean
) : RealmObject() {

    /**
     * Realm's no-argument constructor: strings empty, order 0, both flags false.
     */
    constructor() : this("", "", "", "", "", false, 0, "", false)
}
