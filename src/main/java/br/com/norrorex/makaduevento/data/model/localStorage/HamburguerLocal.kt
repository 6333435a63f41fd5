package br.com.norrorex.makaduevento.data.model.localStorage

import br.com.norrorex.makaduevento.data.model.backendDTO.response.HamburguerItemDTO
import io.realm.RealmObject
import io.realm.annotations.RealmClass

// The menu ids are shared by every event, so an item is told apart by id and eventId (no primary key)
@RealmClass
open class HamburguerLocal(
        var id: String,
        var eventId: String,
        var label: String,
        var order: Int,
        var notificationCount: Int
) : RealmObject() {

    constructor(item: HamburguerItemDTO, eventId: String) :
            this(item.id, eventId, item.label, item.order, item.notificationCount)

    constructor() : this("", "", "", 0, 0)
}
