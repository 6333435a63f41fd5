/*
 * Declares the sponsor endpoints, each sending header M_version 1. The two list calls differ only
 * in the events or institutions path prefix and return a DefaultWrapperGET of a SponsorDTOLocal
 * list. The detail call wraps a single object.
 */
package br.com.norrorex.makaduevento.data.repository.sponsor.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface SponsorRetrofitInterface {

    @GET("events/{id}/sponsors")
    @Headers("M_version: 1")
    fun getSponsorsEvent(@Path("id") id: String): Observable<DefaultWrapperGET<List<SponsorDTOLocal>>>

    @GET("institutions/{id}/sponsors")
    @Headers("M_version: 1")
    fun getSponsorsInstitution(@Path("id") id: String): Observable<DefaultWrapperGET<List<SponsorDTOLocal>>>

    @GET("sponsors/{sponsor_id}")
    @Headers("M_version: 1")
    fun getSponsorDetail(@Path("sponsor_id") sponsorId: String): Observable<DefaultWrapperGET<SponsorDTOLocal>>

}
