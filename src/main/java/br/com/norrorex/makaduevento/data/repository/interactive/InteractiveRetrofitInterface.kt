/*
 * Declares the Retrofit endpoints for interactive groups and answers, each returning an RxJava
 * Observable of the wrapped decoded response. Three GET calls fetch group lists by event or by
 * carousel, and the current interactive of a group. One POST submits an answer.
 */
package br.com.norrorex.makaduevento.data.repository.interactive

import br.com.norrorex.makaduevento.data.model.backendDTO.request.InteractiveAnswer
import br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive.InteractiveGroupDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive.InteractiveWrapperDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface InteractiveRetrofitInterface {
    /**
     * Every endpoint sends the same static M_version header, set per method through the
     * annotation.
     */
    @Headers("M_version: 1")
    @GET("events/{id}/interactiveGroups")
    fun getInteractiveGroups(@Path("id") eventId: String): Observable<DefaultWrapperGET<List<InteractiveGroupDTO>>>

    @Headers("M_version: 1")
    @GET("carousels/{id}/interactiveGroups")
    fun getInteractiveGroupsCarousel(@Path("id") id: String): Observable<DefaultWrapperGET<List<InteractiveGroupDTO>>>

    /**
     * Both arguments are path segments: for example, id "g1" with value "x" requests
     * interactiveGroups/g1/interactives/current/x.
     */
    @Headers("M_version: 1")
    @GET("interactiveGroups/{id}/interactives/current/{value}")
    fun getInteractive(@Path("id") interactiveId: String, @Path("value") currentDate: String): Observable<DefaultWrapperGET<InteractiveWrapperDTO>>

    /**
     * The answer object is serialized as the request body, and the wrapped Boolean drives
     * AnswerInteractiveConsumer's choice between its sent and not-sent callbacks.
     */
    @Headers("M_version: 1")
    @POST("interactives/{id}/answer")
    fun answerInteractive(@Path("id") interactiveId: String, @Body answer: InteractiveAnswer): Observable<DefaultWrapperPOST<Boolean>>
}
