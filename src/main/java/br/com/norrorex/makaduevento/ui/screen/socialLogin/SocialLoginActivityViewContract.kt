/*
 * View side of social login: a Google error message and the root layout.
 */
package br.com.norrorex.makaduevento.ui.screen.socialLogin

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract

interface SocialLoginActivityViewContract : BaseActivityViewContract<SocialLoginPresenterContract> {

    fun showGoogleLoginError()

    val root: ViewGroup
}
