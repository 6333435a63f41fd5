/*
 * Stores a full speaker record in Realm, keyed by id. The speaker's talks are held as a RealmList
 * of ScheduleTalkLocal objects.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers

import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Every parameter has a default, so Realm gets its no-argument constructor, and the class is open
 * so Realm can subclass it.
 */
@RealmClass
open class SpeakerDTOLocal(

    @PrimaryKey
    var id: String = "",

    var name: String = "",
    var about: String = "",
    var eventId: String = "",
    var cpf: String = "",
    var email: String = "",
    var surname: String = "",
    var profilePictureUrl: String = "",

    var talks: RealmList<ScheduleTalkLocal> = RealmList()

) : RealmObject()
