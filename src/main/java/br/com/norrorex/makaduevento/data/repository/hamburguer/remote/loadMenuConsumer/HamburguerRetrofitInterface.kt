/*
 * Declares the Retrofit endpoints for the hamburger menu, one by event id and one by institution
 * id. Each sends the header M_version: 1 and emits the wrapped HamburguerItemDTO list through an
 * RxJava Observable.
 */
package br.com.norrorex.makaduevento.data.repository.hamburguer.remote.loadMenuConsumer

import br.com.norrorex.makaduevento.data.model.backendDTO.response.HamburguerItemDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface HamburguerRetrofitInterface {
    @GET("hamburguers/byEvent/{eventId}")
    @Headers("M_version: 1")
    fun loadMenuEvent(@Path("eventId") eventId: String)
            : Observable<DefaultWrapperGET<ArrayList<HamburguerItemDTO>>>

    @GET("institutions/{id}/hamburguerItens")
    @Headers("M_version: 1")
    fun loadMenuInstitution(@Path("id") institutionId: String)
            : Observable<DefaultWrapperGET<ArrayList<HamburguerItemDTO>>>
}
