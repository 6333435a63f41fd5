/*
 * Declares the Retrofit endpoints for an event's notifications, each returning an RxJava
 * Observable of a response wrapper. Both calls send the header M_version: 1 and put the event id
 * into the path.
 */
package br.com.norrorex.makaduevento.data.repository.notification

import br.com.norrorex.makaduevento.data.model.backendDTO.response.notification.NotificationDTOWrapper
import br.com.norrorex.makaduevento.data.model.backendDTO.response.notification.NotificationSeenDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface NotificationRetrofitRepository {

    //get event notifications
    @Headers("M_version: 1")
    @GET("events/{id}/notifications")
    fun loadNotifications(@Path("id") id: String,
                          @QueryMap params: HashMap<String, Int>
    ): Observable<DefaultWrapperGET<NotificationDTOWrapper>>


    //put notification seen
    @Headers("M_version: 1")
    @PUT("events/{id}/notifications/seen")
    fun seeNotifications(@Path("id") id: String,
                         @Body notifications: List<NotificationSeenDTO>
    ): Observable<DefaultWrapperPOST<Boolean>>

}
