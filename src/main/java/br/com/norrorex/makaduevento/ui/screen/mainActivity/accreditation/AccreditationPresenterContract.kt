/*
 * Presenter actions: checking an alternative email and loading the QR code data.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.accreditation

import br.com.norrorex.makaduevento.base.BasePresenterContract

interface AccreditationPresenterContract : BasePresenterContract {
    fun checkSecondaryEmail(email: String)
    fun getQRCodeData()
}
