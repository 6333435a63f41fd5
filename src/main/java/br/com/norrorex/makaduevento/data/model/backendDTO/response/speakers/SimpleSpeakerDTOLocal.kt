/*
 * Stores a speaker's id and name in Realm. The defaulted parameters give the no-argument
 * constructor that Realm requires.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class SimpleSpeakerDTOLocal(

    @PrimaryKey
    var id: String = "",

    var name: String = ""
) : RealmObject()
