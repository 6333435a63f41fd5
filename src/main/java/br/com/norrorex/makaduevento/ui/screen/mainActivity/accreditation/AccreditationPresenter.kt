/*
 * Decides what the accreditation screen shows and forwards alternative email requests, using the
 * selected event id for both. Each check goes to a new EventRepository built from the view's root
 * and context, with the view contract passed along.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.accreditation

import br.com.norrorex.makaduevento.data.repository.event.EventRepository
import br.com.norrorex.makaduevento.data.repository.event.local.EventRepositoryLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.utils.hasValue

class AccreditationPresenter(val accreditationViewContract: AccreditationViewContract) : AccreditationPresenterContract {
    override fun checkSecondaryEmail(email: String) {
        EventRepository(accreditationViewContract.getRoot(), accreditationViewContract.returnContext())
                .hasSubscription(getSelectedEventId(accreditationViewContract.returnContext()) , email, accreditationViewContract)
    }

    override fun onStart() {
        getQRCodeData()
    }

    override fun onFinish() {
    }

    override fun getQRCodeData() {
        val selectedEventId = getSelectedEventId(accreditationViewContract.returnContext())
        // For example, if the cached list has no event with the selected id, or that event's
        // accreditationContent fails hasValue, the request screen is shown instead.
        val event = EventRepositoryLocal().loadFromCache().firstOrNull { it.id == selectedEventId }
        if(event != null && hasValue(event.accreditationContent)) {
            accreditationViewContract.buildQRCode(event.accreditationContent)
        } else {
            accreditationViewContract.buildRequestScreen()
        }
    }

}
