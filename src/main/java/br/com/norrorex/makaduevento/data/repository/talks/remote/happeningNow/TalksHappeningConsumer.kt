/*
 * Turns a network response of scheduled talks into local talk objects tagged with the event id and
 * hands them to the question-list view. The base consumer takes the progress dialog and loading
 * settings. Only the success path is handled here, and nothing is written to the database.
 */
package br.com.norrorex.makaduevento.data.repository.talks.remote.happeningNow

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.talkQuestionList.TalkQuestionViewContract

class TalksHappeningConsumer<T : DefaultWrapperGET<List<ScheduleTalkDTO>>>(
        val eventId: String,
        val viewContract: TalkQuestionViewContract,
        progressDialog: ProgressDialog,
        lockScreen: Boolean = false,
        resMessage:Int = R.string.str_message_loading_default) :
    NorrorexConsumer<T>(progressDialog,lockScreen, resMessage){

    override fun onAccept(t: T) {
        // Each DTO becomes exactly one local talk, in response order, so an empty response gives
        // the view an empty list.
        val listScheduleTalkLocal = t.response
            .map { ScheduleTalkLocal(it, eventId) }
        viewContract.setContent(listScheduleTalkLocal.toMutableList())
    }
}
