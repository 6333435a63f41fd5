/*
 * Declares the Retrofit endpoints for content: per-event and per-institution lists wrapped in
 * DefaultWrapperGET, and library add and remove wrapped in DefaultWrapperPOST. Each call returns
 * an RxJava Observable, and every endpoint sends the M_version: 1 header.
 */
package br.com.norrorex.makaduevento.data.repository.content.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentTypeDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ContentRetrofitRepository {
    @GET("content/myContents")
    @Headers("M_version: 1")
    fun getMyContent()

    /**
     * The eventId argument fills the {id} path segment.
     */
    @GET("events/{id}/contents")
    @Headers("M_version: 1")
    fun getContentEvent(
        @Path("id") eventId: String
    ): Observable<DefaultWrapperGET<List<ContentTypeDTO>>>

    /**
     * Same response type as the event list, which lets ContentRepositoryNetwork handle both with
     * one consumer.
     */
    @GET("institutions/{id}/contents")
    @Headers("M_version: 1")
    fun getContentInstitution(
        @Path("id") institutionId: String
    ): Observable<DefaultWrapperGET<List<ContentTypeDTO>>>

    // Add content to user library
    @Headers("M_version: 1")
    @POST("users/{id}/contents")
    fun addToLibrary(
        @Path("id") userId: String,
        @Body media: HashMap<String, String>
    ): Observable<DefaultWrapperPOST<Boolean>>

    // Remove content from user library
    @DELETE("users/{id}/contents/{mediaId}")
    @Headers("M_version: 1")
    fun removeFromLibrary(
        @Path("id") userId: String,
        @Path("mediaId") mediaId: String
    ): Observable<DefaultWrapperPOST<Boolean>>
}
