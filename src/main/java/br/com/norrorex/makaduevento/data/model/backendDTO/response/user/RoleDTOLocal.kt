/*
 * Realm-stored role made of an id and a name, whose no-argument constructor leaves both empty.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.user

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class RoleDTOLocal(
    var id: String,
    var name: String
): RealmObject(){
    constructor(): this("","")
}
