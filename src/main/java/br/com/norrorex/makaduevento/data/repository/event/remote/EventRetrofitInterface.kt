/*
 * Declares the Retrofit endpoints for events, each returning an RxJava Observable of a response
 * wrapper: a GET wrapper for the list and subscription queries, a POST wrapper for follow and
 * unfollow. Each method sends an M_version header whose value is fixed per endpoint.
 */
package br.com.norrorex.makaduevento.data.repository.event.remote

import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface EventRetrofitInterface {

    @Headers("M_version: 2")
    @GET("events/byWhiteLabel")
    fun loadEventsByWhiteLabel(): Observable<DefaultWrapperGET<ArrayList<EventDTOLocal>>>


    @Headers("M_version: 1")
    @GET("institutions/{institutionId}/events")
    fun loadEventsByInstitutions(@Path("institutionId") institutionId: String): Observable<DefaultWrapperGET<ArrayList<EventDTOLocal>>>

    @POST("events/follow/{id}")
    @Headers("M_version: 1")
    fun followEvent(@Path("id") id: String): Observable<DefaultWrapperPOST<Boolean>>

    @DELETE("events/unfollow/{id}")
    @Headers("M_version: 1")
    fun unFollowEvent(@Path("id") id: String): Observable<DefaultWrapperPOST<Boolean>>

    @Headers("M_version: 1")
    @GET("events/{id}/hasSubscription/{email}")
    fun hasSubscription(@Path("id") id: String, @Path("email") email: String): Observable<DefaultWrapperGET<String>>
}
