/*
 * Splash presenter contract: load the white label, forward to the next screen, and report login
 * and event selection state.
 */
package br.com.norrorex.makaduevento.ui.screen.splashScreen

import br.com.norrorex.makaduevento.base.BasePresenterContract

interface SplashScreenPresenterContract : BasePresenterContract {

    fun getWhiteLabel(view: SplashScreenActivityViewContract)

    fun foward()

    fun hasBeenSelectingEvent(): Boolean

    fun isUserLogged(): Boolean

}
