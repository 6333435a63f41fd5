package br.com.norrorex.makaduevento.data.model.backendDTO.response.chat

import io.realm.RealmObject
import io.realm.annotations.RealmClass

// One chat of the user's chat list (GET users/messages), kept per event
@RealmClass
open class ChatItemDTOLocal(
        var eventId: String
) : RealmObject() {

    constructor() : this("")
}
