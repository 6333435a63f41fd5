/*
 * Declares the single request the waiting screen can make of its presenter.
 */
package br.com.norrorex.makaduevento.ui.screen.interactiveWaiting

import br.com.norrorex.makaduevento.base.BasePresenterContract

interface InteractiveWaitingPresenterContract : BasePresenterContract {

    fun checkInterativeIsRunning(interactiveId: String)
}
