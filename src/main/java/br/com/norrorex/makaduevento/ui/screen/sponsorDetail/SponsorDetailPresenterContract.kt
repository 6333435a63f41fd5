/*
 * Sponsor detail presenter contract: load one sponsor of one event.
 */
package br.com.norrorex.makaduevento.ui.screen.sponsorDetail

import br.com.norrorex.makaduevento.base.BasePresenterContract

interface SponsorDetailPresenterContract : BasePresenterContract {

    fun loadSponsor(eventId: String, sponsorId: String)

}
