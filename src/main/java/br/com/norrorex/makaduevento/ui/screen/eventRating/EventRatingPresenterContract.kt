/*
 * Declares what the rating screen asks of its presenter: load an event's questions and send the
 * answered list, alongside the inherited onStart and onFinish.
 */
package br.com.norrorex.makaduevento.ui.screen.eventRating

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.eventRating.EventRatingQuestionDTOLocal

interface EventRatingPresenterContract : BasePresenterContract {
    fun loadQuestions(eventId: String)
    fun sendAnswer(eventId: String, answers: MutableList<EventRatingQuestionDTOLocal>)
}
