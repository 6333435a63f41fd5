/*
 * Declares the two Retrofit GET endpoints for general info, one under events and one under
 * institutions. Each sends the header M_version: 1 and returns a wrapped list of
 * GeneralInfoDTOLocal.
 */
package br.com.norrorex.makaduevento.data.repository.generalInfo.generalInfo

import br.com.norrorex.makaduevento.data.model.localStorage.GeneralInfoDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface GeneralInfoRetrofitInterface {
    @Headers("M_version: 1")
    @GET("events/{id}/general_infos/{general_info_id}")
    fun generalInfoEvent(
        @Path("id") id: String,
        @Path("general_info_id") generalInfoId: String
    ): Observable<DefaultWrapperGET<ArrayList<GeneralInfoDTOLocal>>>

    /**
     * The second path segment receives the general-info type id despite its institutions_info_id
     * name.
     */
    @Headers("M_version: 1")
    @GET("institutions/{id}/general_infos/{institutions_info_id}")
    fun generalInfoInstitution(
        @Path("id") id: String,
        @Path("institutions_info_id") generalInfoId: String
    ): Observable<DefaultWrapperGET<ArrayList<GeneralInfoDTOLocal>>>
}
