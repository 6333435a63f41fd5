/*
 * Lists what the waiting screen offers its presenter and the repository callback: opening the
 * running interactive, reporting that it is closed, and the root layout where messages appear.
 */
package br.com.norrorex.makaduevento.ui.screen.interactiveWaiting

import android.view.ViewGroup
import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive.InteractiveDTO

interface InteractiveWaitingViewContract : BaseActivityViewContract<InteractiveWaitingPresenterContract> {
    fun openInteractive(response: InteractiveDTO)
    val root: ViewGroup
    fun showInteractiveClosedMessage()
}
