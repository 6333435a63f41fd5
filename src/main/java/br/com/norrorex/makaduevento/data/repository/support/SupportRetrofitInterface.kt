/*
 * Declares the Retrofit endpoints for /supports, both sending the M_version header.
 */
package br.com.norrorex.makaduevento.data.repository.support

import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.ChatMessageDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Completable
import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface  SupportRetrofitInterface {
    /**
     * Returns the chat messages inside the shared GET wrapper type.
     */
    @GET("/supports")
    @Headers("M_version: 1")
    fun getMessages(): Observable<DefaultWrapperGET<List<ChatMessageDTOLocal>>>

    /**
     * The Completable carries no response data, only completion or error.
     */
    @POST("/supports")
    @Headers("M_version: 1")
    fun sendMessage(@Body messageBody: HashMap<String, String>): Completable
}
