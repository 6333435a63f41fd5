/*
 * The one request of the running interactive screen: send the user's answer.
 */
package br.com.norrorex.makaduevento.ui.screen.interactiveRunning

import br.com.norrorex.makaduevento.base.BasePresenterContract

interface InteractiveRunningPresenterContract : BasePresenterContract {
    fun sendAnswer(interactiveId: String, answerText: String, answerOptionId: String?)
}
