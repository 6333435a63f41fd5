/*
 * Realm-stored presenter holding an id and a name. The no-argument constructor, which Realm needs,
 * fills both with empty strings.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.papers

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class PresenterDTOLocal: RealmObject {

    var id: String = ""
    var name: String = ""

    constructor(id: String, name: String) {
        this.id = id
        this.name = name
    }

    constructor(): this("", "")

}
