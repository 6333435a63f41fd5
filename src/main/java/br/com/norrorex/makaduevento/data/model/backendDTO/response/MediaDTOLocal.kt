/*
 * Realm-persisted media description and url, keyed by id; the class is open and every field has a
 * default so Realm can construct it.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class MediaDTOLocal (
    var description: String = "",
    var url: String = "",
    @PrimaryKey
    var id: String = ""

): RealmObject()
