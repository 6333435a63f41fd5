/*
 * Callbacks the presenter uses to switch between QR code, request form and error message, and to
 * get the root layout.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.accreditation

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract

interface AccreditationViewContract : BaseActivityViewContract<AccreditationPresenterContract> {
    fun showErrorMessage()
    fun buildQRCode(data: String)
    fun buildRequestScreen()
    fun getRoot() : ViewGroup
}
