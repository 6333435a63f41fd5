/*
 * Runs the chat network calls: listing chats, loading one conversation, sending a message and
 * marking messages seen. The first three calls subscribe on the IO scheduler, observe on the main
 * thread, and hand results to a screen-specific consumer plus DefaultConsumerOnError. Those three
 * consumers share this instance's ProgressDialog and its lockScreen flag. seeMessages sends no
 * view feedback and only logs its outcome.
 */
package br.com.norrorex.makaduevento.data.repository.chat

import android.app.ProgressDialog
import android.content.Context

import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.MessageSeenDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerOnError
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.data.repository.chat.remote.ChatRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.chat.remote.getChatList.GetChatListConsumer
import br.com.norrorex.makaduevento.data.repository.chat.remote.listMessagesChat.ListMessagesChatConsumer
import br.com.norrorex.makaduevento.data.repository.chat.remote.sendMessage.SendMessageConsumer
import br.com.norrorex.makaduevento.ui.screen.chat.ChatViewContract
import br.com.norrorex.makaduevento.ui.screen.chatList.ChatListViewContract
import br.com.norrorex.makaduevento.utils.logD

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChatRepositoryNetwork(context: Context) {

    /**
     * The Retrofit service is built once per repository from the constructor's context and reused
     * by every call below.
     */
    val api = buildRetrofitServiceInstance(context, ChatRetrofitInterface::class.java)
    /**
     * Shared by all calls on this instance, so overlapping requests show and hide the same dialog.
     */
    val progressDialog = ProgressDialog(context)

    /**
     * eventId is not sent to the server, since listChats takes no arguments; it only reaches
     * GetChatListConsumer, which stamps it onto each returned chat item before storing them.
     */
    fun listChats(eventId: String, lockScreen: Boolean, viewContract: ChatListViewContract) {
        api.listChats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        GetChatListConsumer(viewContract, progressDialog, eventId, lockScreen),
                        DefaultConsumerOnError(viewContract.root, progressDialog, lockScreen))
    }

    fun listMessagesChat(viewContract: ChatViewContract, userId: String, lockScreen: Boolean) {
        api.listMessagesChat(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ListMessagesChatConsumer(viewContract, progressDialog, lockScreen),
                        DefaultConsumerOnError(viewContract.getRoot(), progressDialog, lockScreen))
    }

    fun sendMessage(message: String, userTargetId: String, viewContract: ChatViewContract, lockScreen: Boolean) {
        // The message travels as a one-entry map under the key "messageBody", which Retrofit
        // serializes as the POST body.
        val map = HashMap<String, String>()
        map["messageBody"] = message
        api.sendMessage(userTargetId, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        SendMessageConsumer(viewContract, progressDialog, lockScreen),
                        DefaultConsumerOnError(viewContract.getRoot(), progressDialog, lockScreen)
                )
    }

    /**
     * No dialog or view contract is involved, so success and failure are only logged and a failed
     * call is not surfaced to the user.
     */
    fun seeMessages(userChatId: String, messagesSeen: List<MessageSeenDTO>) {
        api.seeMessages(userChatId, messagesSeen)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            logD("seeMessages OK")
                        },
                        {
                            logD("seeMessages error")
                        })
    }

}
