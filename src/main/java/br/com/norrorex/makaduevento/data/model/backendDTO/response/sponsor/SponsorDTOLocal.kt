/*
 * An event sponsor kept in Realm under its id and linked to its event through eventId. It holds
 * the name, two banner images, the sponsor level, a presentation text, links to five social
 * networks and one generic link.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class SponsorDTOLocal(
        @PrimaryKey
        var id: String,
        var eventId: String,
        var name: String,
        var bannerPictureUrl: String,
        var bannerDetailPictureUrl: String,
        var sponsorLevel: String,
        var presentation: String,
        var facebookLink: String,
        var instagramLink: String,
        var googlePlusLink: String,
        var twitterLink: String,
        var linkedinLink: String,
        var genericLink: String
) : RealmObject() {

    /**
     * Realm's required no-argument constructor, which sets all thirteen string fields to empty.
     */
    constructor() : this("", "", "", "", "", "", "", "", "", "", "", "", "")
}
