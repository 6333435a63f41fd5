/*
 * Realm-stored paper author with id and name, both defaulting to empty.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.papers

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class AuthorDTOLocal(
    var id: String = "",
    var name: String = ""
): RealmObject()
