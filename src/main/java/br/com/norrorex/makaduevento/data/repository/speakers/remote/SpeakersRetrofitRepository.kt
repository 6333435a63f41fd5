/*
 * Declares the Retrofit GET endpoints for an event's speaker list and for one speaker's detail.
 * Each request sends an M_version header of 1, and each returns an Observable of the response
 * wrapped in DefaultWrapperGET.
 */
package br.com.norrorex.makaduevento.data.repository.speakers.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDetailDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface SpeakersRetrofitRepository {
    @GET("events/{event_id}/speakers")
    @Headers("M_version: 1")
    fun loadSpeakers(@Path("event_id") eventId: String): Observable<DefaultWrapperGET<List<SpeakerDTOLocal>>>

    /**
     * The {id} placeholder is filled from eventId, so eventId "5" with speakerId "9" requests
     * events/5/speakers/9.
     */
    @GET("events/{id}/speakers/{speaker_id}")
    @Headers("M_version: 1")
    fun loadSpeakerDetail(@Path("id") eventId: String, @Path("speaker_id") speakerId: String): Observable<DefaultWrapperGET<SpeakerDetailDTOLocal>>
}
