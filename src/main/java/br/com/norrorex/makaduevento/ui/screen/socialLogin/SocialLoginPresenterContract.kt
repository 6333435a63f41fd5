/*
 * Sets out what the social login screen needs from its presenter: its context, the Google client
 * and Facebook callback manager shared with the view, and the Google, Facebook and email entry
 * points. The clients are mutable so an implementation can create them when it starts.
 */
package br.com.norrorex.makaduevento.ui.screen.socialLogin

import android.content.Context

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabel

import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInResult

interface SocialLoginPresenterContract : BasePresenterContract {
    var context: Context
    var googleSignInClient: GoogleSignInClient
    var callbackManager: CallbackManager

    fun socialLoginGoogle(signInGoogleResult: GoogleSignInResult?)
    fun callEmailScreen(whiteLabel: WhiteLabel?)
    fun loginWithFacebook()
}
