/*
 * Callbacks the splash view receives: white label loaded, or an error text to show.
 */
package br.com.norrorex.makaduevento.ui.screen.splashScreen

import br.com.norrorex.makaduevento.base.BaseActivityViewContract

interface SplashScreenActivityViewContract : BaseActivityViewContract<SplashScreenPresenterContract> {
    fun onWhiteLabelLoaded()
    fun onError(text: String)
}
