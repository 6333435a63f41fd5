/*
 * Handles a successful chat message list response. It scrolls the chat view to the bottom, then
 * writes the received messages into the default Realm in one transaction, inserting new ones and
 * updating existing ones. Loading dialog settings pass straight through to NorrorexConsumer.
 */
package br.com.norrorex.makaduevento.data.repository.chat.remote.listMessagesChat

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.ChatMessageDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.chat.ChatViewContract

import io.realm.Realm

class ListMessagesChatConsumer<T: DefaultWrapperGET<List<ChatMessageDTOLocal>>>(
        val viewContract: ChatViewContract, progressDialog: ProgressDialog, lockScreen: Boolean = false, resMessage: Int = R.string.str_message_loading_default
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {

    override fun onAccept(t: T) {
        val realm = Realm.getDefaultInstance()

        viewContract.scrollBottom()
        realm.executeTransaction { it.insertOrUpdate(t.response) }
        // Closes the instance opened at the top of the method, so each call opens and releases its
        // own Realm.
        realm.close()

    }


}
