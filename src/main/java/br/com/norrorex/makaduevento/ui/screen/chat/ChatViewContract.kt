/*
 * View side of the one-to-one chat: the messages to show, a reload after sending, the sending
 * error, the root view for snackbars and the current user's picture in the input row.
 */
package br.com.norrorex.makaduevento.ui.screen.chat

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.ChatMessageDTOLocal

interface ChatViewContract : BaseActivityViewContract<ChatPresenterContract> {
    fun setData(list: List<ChatMessageDTOLocal>)
    fun triggerReload()
    fun showSendingMessageError()
    fun getRoot(): ViewGroup
    fun scrollBottom()
    fun fillNewQuestionImage(profilePicture: String)
}
