/*
 * Handles the rating questions returned by the GET. Each question is tagged with the requested
 * event id and shown through the view contract. The questions are then written to the default
 * Realm in one transaction.
 */
package br.com.norrorex.makaduevento.data.repository.eventRating.getEventRating

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.eventRating.EventRatingQuestionDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.eventRating.EventRatingViewContract

import io.realm.Realm

class GetEventRatingQuestionsConsumer <T: DefaultWrapperGET<List<EventRatingQuestionDTOLocal>>>(
    val eventId: String,
    progressDialog: ProgressDialog,
    val viewContract: EventRatingViewContract,
    lockScreen: Boolean = false,
    resMessage: Int = R.string.str_message_loading_default
): NorrorexConsumer<T>(progressDialog, lockScreen, resMessage){

    override fun onAccept(t: T) {

        // Stamping happens before both the display and the Realm write, so both see eventId on
        // every question.
        t.response.forEach{
            it.eventId = eventId
        }

        // toMutableList passes a new list, so adding or removing items in the view doesn't change
        // t.response.
        viewContract.setItems(t.response.toMutableList())

        Realm.getDefaultInstance().executeTransaction{
            it.insertOrUpdate(t.response)
        }

    }

}
