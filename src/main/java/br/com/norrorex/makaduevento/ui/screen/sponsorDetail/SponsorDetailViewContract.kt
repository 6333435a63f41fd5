/*
 * What the sponsor detail screen offers its presenter: a liveness check, filling the screen from a
 * SponsorDTOLocal, and its root view.
 */
package br.com.norrorex.makaduevento.ui.screen.sponsorDetail

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal

interface SponsorDetailViewContract : BaseActivityViewContract<SponsorDetailPresenterContract> {

    fun isActivityRunning(): Boolean

    fun updateScreen(sponsor: SponsorDTOLocal)

    fun getRoot(): ViewGroup

}
