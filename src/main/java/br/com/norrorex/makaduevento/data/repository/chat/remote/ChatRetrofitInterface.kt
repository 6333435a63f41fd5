/*
 * Declares the chat endpoints for listing chats, reading one conversation, marking messages seen
 * and sending a message. Each returns an RxJava Observable of a DefaultWrapperGET payload and
 * sends the header "M_version: 1".
 */
package br.com.norrorex.makaduevento.data.repository.chat.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.ChatItemDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.ChatMessageDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.MessageSeenDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ChatRetrofitInterface {

    @GET("users/messages")
    @Headers("M_version: 1")
    fun listChats(): Observable<DefaultWrapperGET<List<ChatItemDTOLocal>>>

    /**
     * The path "users/{id}/message" serves three endpoints, told apart only by HTTP method: GET
     * reads a conversation, PUT marks messages seen, POST sends one.
     */
    @GET("users/{id}/message")
    @Headers("M_version: 1")
    fun listMessagesChat(@Path("id") userChatId: String): Observable<DefaultWrapperGET<List<ChatMessageDTOLocal>>>

    @PUT("users/{id}/message")
    @Headers("M_version: 1")
    fun seeMessages(@Path("id") userChatId: String, @Body messages: List<MessageSeenDTO>): Observable<DefaultWrapperGET<Int>>

    @POST("users/{id}/message")
    @Headers("M_version: 1")
    fun sendMessage(@Path("id") userTargetId: String, @Body body: HashMap<String, String>): Observable<DefaultWrapperGET<Boolean>>

}
