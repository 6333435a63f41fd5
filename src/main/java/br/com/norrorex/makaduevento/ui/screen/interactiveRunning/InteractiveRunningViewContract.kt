/*
 * View side of the running interactive screen: the root layout where messages appear and the
 * outcome of sending an answer, which the repository's AnswerInteractiveConsumer reports.
 */
package br.com.norrorex.makaduevento.ui.screen.interactiveRunning

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract

interface InteractiveRunningViewContract : BaseActivityViewContract<InteractiveRunningPresenterContract> {
    val root: ViewGroup
    fun answerSent()
    fun notSentAnswer()
}
