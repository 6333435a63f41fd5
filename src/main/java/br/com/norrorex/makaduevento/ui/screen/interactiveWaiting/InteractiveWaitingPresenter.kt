/*
 * Asks the network repository about an interactive. Along with the id it sends the current local
 * time formatted as yyyyMMddHHmmss and passes the view contract as the receiver of the result.
 */
package br.com.norrorex.makaduevento.ui.screen.interactiveWaiting

import br.com.norrorex.makaduevento.data.repository.interactive.InteractiveNetworkRepository
import org.joda.time.DateTime

class InteractiveWaitingPresenter(val viewContract: InteractiveWaitingViewContract
) : InteractiveWaitingPresenterContract {
    override fun onStart() { }

    override fun onFinish() {}

    override fun checkInterativeIsRunning(interactiveId: String) {
        // Fourteen digits running from year down to seconds, taken from the device clock in its
        // default time zone.
        val actualTimeStamp = DateTime.now().toString("yyyyMMddHHmmss")
        // A new repository is built on every call, using the view's context.
        InteractiveNetworkRepository(viewContract.returnContext()).getInteractive(interactiveId, actualTimeStamp, viewContract)
    }
}
