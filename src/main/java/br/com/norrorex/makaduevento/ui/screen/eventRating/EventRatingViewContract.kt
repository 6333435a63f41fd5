/*
 * Declares the screen callbacks used by the rating presenter and repository: show questions, set
 * up the list, provide the root for snackbars, and report whether sending succeeded.
 */
package br.com.norrorex.makaduevento.ui.screen.eventRating

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.eventRating.EventRatingQuestionDTOLocal

interface EventRatingViewContract : BaseActivityViewContract<EventRatingPresenterContract> {
    fun setItems(items: MutableList<EventRatingQuestionDTOLocal>)
    fun setUpAdapter()
    fun getRoot(): ViewGroup
    fun answerSent()
    fun notSentAnswer()
}
