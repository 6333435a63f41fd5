/*
 * Realm-stored institution with id and name; both default to empty strings.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.papers

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class InstitutionDTOLocal(
    var id: String = "",
    var name: String = ""
): RealmObject()
