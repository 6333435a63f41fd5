/*
 * Retrofit declarations for the timeline and carousel endpoints. Each one sends the header
 * M_version: 1 and returns an RxJava Observable of DefaultWrapperGET. Event and institution
 * variants differ only in the path prefix, and the id argument fills the {id} segment.
 */
package br.com.norrorex.makaduevento.data.repository.timeline.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.response.TimelineDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.websocket.CarouselItem
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface TimelineRetrofitInterface {

    /**
     * Each map entry becomes a query parameter. The repository fills it with skip and take, giving
     * a query such as skip=0&take=10.
     */
    @Headers("M_version: 1")
    @GET("events/{id}/timeline")
    fun loadMoreEvent(@Path("id") id: String, @QueryMap params: HashMap<String, Int>): Observable<DefaultWrapperGET<TimelineDTO>>

    @Headers("M_version: 1")
    @GET("institutions/{id}/timeline")
    fun loadMoreEntity(@Path("id") id: String, @QueryMap params: HashMap<String, Int>): Observable<DefaultWrapperGET<TimelineDTO>>

    /**
     * Returns the carousel list that LoadCarouselConsumer hands to the timeline view.
     */
    @Headers("M_version: 1")
    @GET("events/{id}/carousels ")
    fun loadCarouselEvent(@Path("id") id: String): Observable<DefaultWrapperGET<List<CarouselItem>>>

    @Headers("M_version: 1")
    @GET("institutions/{id}/carousels ")
    fun loadCarouselEntitity(@Path("id") id: String): Observable<DefaultWrapperGET<List<CarouselItem>>>

}
