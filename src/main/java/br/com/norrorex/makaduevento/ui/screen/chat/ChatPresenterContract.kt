/*
 * Presenter side of the one-to-one chat: load the conversation, the user's picture, mark received
 * messages as seen and send a message.
 */
package br.com.norrorex.makaduevento.ui.screen.chat

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.ChatMessageDTOLocal

interface ChatPresenterContract : BasePresenterContract {
    fun loadMessages(userId: String)
    fun loadImageUserMessage()
    fun seeMessages(userChatTarget: String, list: List<ChatMessageDTOLocal>)
    fun sendMessage(message: String, userTargetId: String, userSenderId: String)
}
