/*
 * Handles a successful chat-list response by tagging every chat item with the event id it was
 * requested for. It then writes the list to the default Realm in one transaction, without touching
 * the view contract here.
 */
package br.com.norrorex.makaduevento.data.repository.chat.remote.getChatList

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.ChatItemDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.chatList.ChatListViewContract

import io.realm.Realm

class GetChatListConsumer<T : DefaultWrapperGET<List<ChatItemDTOLocal>>>(val viewContract: ChatListViewContract, progressDialog: ProgressDialog, val eventId: String, lockScreen: Boolean = false, resMessage: Int = R.string.str_message_loading_default)
    : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {

    override fun onAccept(t: T) {
        // Each response opens its own default Realm instance, which is closed right after the
        // write.
        val realmInstance = Realm.getDefaultInstance()
        val response = t.response
        // The items are changed in place, so the list written in the transaction below already
        // carries eventId.
        response.forEach { r -> r.eventId = eventId }
        realmInstance.executeTransaction { realm ->
            realm.insertOrUpdate(t.response)
        }
        realmInstance.close()
    }
}
