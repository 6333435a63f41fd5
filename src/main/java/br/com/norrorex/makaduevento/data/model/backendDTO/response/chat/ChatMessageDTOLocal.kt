package br.com.norrorex.makaduevento.data.model.backendDTO.response.chat

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

// One message of a one-to-one chat; messageBody is the text sent (POST users/{userId}/message)
@RealmClass
open class ChatMessageDTOLocal(
        @PrimaryKey
        var id: String,
        var userSenderId: String,
        var userReceiverId: String,
        var messageBody: String,
        var sentByMe: Boolean
) : RealmObject() {

    constructor() : this("", "", "", "", false)
}
