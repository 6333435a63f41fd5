/*
 * Keeps a speaker's profile as a Realm object keyed by id, with the speaker's events stored as a
 * linked list of SpeakerEvent objects.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Every parameter has a default, so Kotlin generates the no-argument constructor Realm needs.
 */
@RealmClass
open class SpeakerDetailDTOLocal(
        @PrimaryKey
        var id:String = "",
        var about:String = "",
        var cpf:String = "",
        var email:String ="",
        var profilePictureUrl:String = "",
        var name:String = "",
        var events: RealmList<SpeakerEvent> = RealmList()) : RealmObject(){
}
