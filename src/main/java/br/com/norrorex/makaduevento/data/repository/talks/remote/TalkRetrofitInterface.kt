/*
 * Declares the talk endpoints as a Retrofit service whose calls return RxJava Observables, which
 * the repository subscribes to on the io scheduler. Every endpoint sends the M_version: 1 header
 * and takes a talk or event id as the {id} path segment. Queries read replies wrapped in
 * DefaultWrapperGET, while writes read DefaultWrapperPOST.
 */
package br.com.norrorex.makaduevento.data.repository.talks.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.request.TalkRatingAnswerDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleCategoryDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.RatingDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.TalkDetailDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface TalkRetrofitInterface {

    @GET("talks/{id}")
    @Headers("M_version: 1")
    fun talk(@Path("id") id: String): Observable<DefaultWrapperGET<TalkDetailDTO>>

    /**
     * Here {id} is the event id, and the reply is a list of schedule categories rather than a flat
     * list of talks.
     */
    @GET("events/{id}/talks")
    @Headers("M_version: 1")
    fun talks(@Path("id") id: String): Observable<DefaultWrapperGET<List<ScheduleCategoryDTO>>>

    /**
     * The map body is turned into the request by the service's converter; the repository sends a
     * single text entry.
     */
    @POST("talks/{id}/posts")
    @Headers("M_version: 1")
    fun postTalkQuestion(
        @Path("id") talkId: String,
        @Body post: java.util.HashMap<String, String>
    ): Observable<DefaultWrapperPOST<String>>

    @POST("talks/{id}/ratings")
    @Headers("M_version: 1")
    fun rating(
        @Path("id") talkId: String,
        @Body rating: RatingDTOLocal
    ): Observable<DefaultWrapperPOST<Boolean>>

    @POST("talks/{id}/ratings/answers")
    @Headers("M_version: 1")
    fun ratingTalkQuestion(
        @Path("id") talkId: String,
        @Body answerDTO: TalkRatingAnswerDTO
    ): Observable<DefaultWrapperPOST<Boolean>>

    @GET("talks/{id}/posts")
    @Headers("M_version: 1")
    fun posts(@Path("id") talkId: String): Observable<DefaultWrapperGET<List<PostDTO>>>


    @GET("events/{id}/talks/time/{value}")
    @Headers("M_version: 1")
    fun talksHappening(
        @Path("id") eventId: String,
        @Path("value") date: String
    ): Observable<DefaultWrapperGET<List<ScheduleTalkDTO>>>


    @POST("talks/{id}/comments")
    @Headers("M_version: 1")
    fun comment(
        @Path("id") talkId: String,
        @Body comment: java.util.HashMap<String, String>
    ): Observable<DefaultWrapperPOST<Boolean>>


    /**
     * Sends no body, so the POST itself sets the favorite; removing it is a DELETE on a different
     * path, unfavorite, rather than a DELETE on this one.
     */
    @POST("talks/{id}/favorite")
    @Headers("M_version: 1")
    fun like(@Path("id") talkId: String): Observable<DefaultWrapperPOST<Boolean>>

    @DELETE("talks/{id}/unfavorite")
    @Headers("M_version: 1")
    fun unlike(@Path("id") talkId: String): Observable<DefaultWrapperPOST<Boolean>>


}
