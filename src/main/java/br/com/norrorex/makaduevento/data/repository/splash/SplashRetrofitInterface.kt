/*
 * Declares the white-label lookup as a GET on whitelabels/{id} with header M_version 1, emitting
 * the parsed WhiteLabelResponse as an RxJava Observable.
 */
package br.com.norrorex.makaduevento.data.repository.splash

import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabelResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface SplashRetrofitInterface {

    @GET("whitelabels/{id}")
    @Headers("M_version: 1")
    fun getWhiteLabel(@Path("id") whiteLabelId: String): Observable<WhiteLabelResponse>
}
