/*
 * Serves the chat screen from a local Realm store that network calls keep up to date. onStart must
 * open the Realm before loadMessages, and onFinish removes the listeners and closes it.
 * loadMessages first pushes the cached conversation to the view, then asks the network repository
 * to fetch messages, passing whether the cache was empty. A change listener on the query results
 * pushes each later store update to setData.
 */
package br.com.norrorex.makaduevento.ui.screen.chat

import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.ChatMessageDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.MessageSeenDTO
import br.com.norrorex.makaduevento.data.repository.chat.ChatRepositoryNetwork
import br.com.norrorex.makaduevento.data.repository.user.profile.UserProfileRepository
import br.com.norrorex.makaduevento.services.providers.getUserToken
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

class ChatPresenter(val chatViewContract: ChatViewContract) : ChatPresenterContract {

    /**
     * Set by onStart; a query made before that throws UninitializedPropertyAccessException.
     */
    lateinit var realm: Realm

    // The results the change listener is on, kept while the chat is open so they are not collected.
    private lateinit var messages: RealmResults<ChatMessageDTOLocal>

    override fun loadMessages(userId: String) {

        val listCached = subscribeLocalStorage(userId)

        // Copied into a plain list, so the view first gets a snapshot of the cache.
        chatViewContract.setData(listCached.toMutableList())

        ChatRepositoryNetwork(chatViewContract.returnContext())
            .listMessagesChat(
                chatViewContract,
                userId,
                listCached.isEmpty()
            )

    }

    override fun loadImageUserMessage() {

        UserProfileRepository(
            chatViewContract.getRoot(),
            chatViewContract.returnContext()
        ).getUser()?.let { chatViewContract.fillNewQuestionImage(it.profilePicture) }

    }

    override fun seeMessages(userChatTarget: String, list: List<ChatMessageDTOLocal>) {
        if (list.isNotEmpty()) {
            ChatRepositoryNetwork(chatViewContract.returnContext())
                .seeMessages(
                    userChatTarget,
                    list.filter { !it.sentByMe }.map { MessageSeenDTO(it.id) }
                )
        }
    }

    fun subscribeLocalStorage(userId: String): List<ChatMessageDTOLocal> {

        val userToken = chatViewContract.returnContext().getUserToken()

        // Filters on sender and receiver ids in both directions between the partner and the
        // current user token, joining the two pairs with or().
        return realm.where(ChatMessageDTOLocal::class.java)
            .equalTo("userSenderId", userId)
            .equalTo("userReceiverId", userToken)
            .or()
            .equalTo("userSenderId", userToken)
            .equalTo("userReceiverId", userId)
            .findAll()
            .also { messages = it }
            .apply {
                //Check for changes on local storage (realm)
                addChangeListener(object : RealmChangeListener<RealmResults<ChatMessageDTOLocal>> {
                    override fun onChange(t: RealmResults<ChatMessageDTOLocal>) {
                        chatViewContract.setData(t)
                    }

                })
            }

    }

    override fun sendMessage(message: String, userTargetId: String, userSenderId: String) {
        ChatRepositoryNetwork(chatViewContract.returnContext())
            .sendMessage(message, userTargetId, chatViewContract, true)
    }

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        realm.removeAllChangeListeners()
        realm.close()
    }

}
