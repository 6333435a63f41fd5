/*
 * Declares the Retrofit endpoints for event ratings. Both use events/{id}/rating: the GET returns
 * questions wrapped in DefaultWrapperGET, and the POST sends answers and returns a
 * DefaultWrapperPOST Boolean.
 */
package br.com.norrorex.makaduevento.data.repository.eventRating

import br.com.norrorex.makaduevento.data.model.backendDTO.response.eventRating.EventRatingQuestionDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface EventRatingRetrofitInterface {

        /**
         * The GET sends M_version 2, while the POST below sends 1.
         */
        @Headers("M_version: 2")
        @GET("events/{id}/rating")
        fun getRating(
            @Path("id") eventId: String
        ): Observable<DefaultWrapperGET<List<EventRatingQuestionDTOLocal>>>

        @Headers("M_version: 1")
        @POST("events/{id}/rating")
        fun sendRating(
            @Path("id") eventId: String,
            @Body answer: @JvmSuppressWildcards List<EventRatingQuestionDTOLocal>
        ): Observable<DefaultWrapperPOST<Boolean>>
}
