/*
 * Realm object for one event under a speaker, keyed by id, holding that event's talks as linked
 * ScheduleTalkLocal objects.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers

import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class SpeakerEvent(
        @PrimaryKey
        var id:String = "",
        var title:String = "",
        var talks: RealmList<ScheduleTalkLocal> = RealmList()) : RealmObject()
