/*
 * A media type stored in Realm, keyed by id, with a display name. The no-argument constructor
 * leaves both fields empty.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.content

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
public open class MediaTypeDTOLocal() : RealmObject() {
    @PrimaryKey
    public var id: String = ""
    public var name: String = ""

    constructor(id: String, name: String) : this() {
        this.id = id
        this.name = name
    }
}
