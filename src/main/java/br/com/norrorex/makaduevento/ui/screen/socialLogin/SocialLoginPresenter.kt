/*
 * Drives the social sign-in screen. onStart builds the Google sign-in client and the Facebook
 * callback manager that the other calls use, so it must run first. A successful Google result is
 * turned into a SocialLoginDTO and sent through SocialLoginNetwork. loginWithFacebook starts
 * Facebook login with a callback object that handles the outcome. callEmailScreen hands off to the
 * email login screen and carries the white label with it.
 */
package br.com.norrorex.makaduevento.ui.screen.socialLogin

import android.content.Context

import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.base.BaseIntent
import br.com.norrorex.makaduevento.data.model.backendDTO.request.SocialLoginDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabel
import br.com.norrorex.makaduevento.data.model.enum_.SocialNetworkType
import br.com.norrorex.makaduevento.data.repository.user.socialLogin.FacebookLoginConnection
import br.com.norrorex.makaduevento.data.repository.user.socialLogin.SocialLoginNetwork
import br.com.norrorex.makaduevento.ui.screen.login.LoginActivity
import br.com.norrorex.makaduevento.utils.getEmptyGUID

import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult

class SocialLoginPresenter(override var context: Context,
                           val socialLoginView: SocialLoginActivityViewContract) : SocialLoginPresenterContract {
    override fun onStart() {
        // Requests email, account id and basic profile, which are the fields socialLoginGoogle
        // later reads from the signed-in account.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestProfile()
                .build()
        googleSignInClient = GoogleSignIn.getClient(context, gso)
        // A new callback manager is made on each start, and loginWithFacebook registers its
        // callback on this instance, so Facebook results only reach that callback if they are
        // passed to this same object.
        callbackManager = CallbackManager.Factory.create()
    }

    override fun onFinish() {

    }

    /**
     * Both are lateinit and throw if they are read before onStart has run.
     */
    override lateinit var googleSignInClient: GoogleSignInClient
    override lateinit var callbackManager: CallbackManager

    override fun socialLoginGoogle(signInGoogleResult: GoogleSignInResult?) {
        // A null result and a failed result both go to the error branch, because the safe call
        // gives null rather than true.
        if (signInGoogleResult?.isSuccess == true) {
            val user = signInGoogleResult.signInAccount
            // A missing account id falls back to getEmptyGUID, and a missing name, email or photo falls
            // back to an empty string, so the DTO is always built.
            val userId = user?.id ?: getEmptyGUID()
            val name = user?.displayName ?: ""
            val email = user?.email ?: ""
            val pictureUrl = user?.photoUrl?.toString() ?: ""
            val type = SocialNetworkType.GOOGLE.id

            val socialLoginDTO = SocialLoginDTO(
                    id = userId,
                    name = name,
                    email = email,
                    socialNetworkType = type,
                    profilePictureUrl = pictureUrl
            )

            // The network object is given the view's root and context to report through, and
            // nothing is returned to this presenter.
            SocialLoginNetwork(socialLoginView.root, socialLoginView.returnContext()).socialLogin(socialLoginDTO)
        } else {
            socialLoginView.showGoogleLoginError()
        }

    }

    override fun callEmailScreen(whiteLabel: WhiteLabel?) {
        // context is cast to BaseActivity, so this presenter must be built with an activity of
        // that type or the cast throws.
        val intent = BaseIntent(socialLoginView.returnContext(), LoginActivity::class.java, context as BaseActivity)
        // The white label is stored under the WHITELABEL key even when it is null.
        intent.putExtra("WHITELABEL", whiteLabel)
        context.startActivity(intent)
    }

    override fun loginWithFacebook() {
        val loginManager = LoginManager.getInstance()
        // This needs the same BaseActivity context as callEmailScreen, and only the public profile
        // and email read permissions are requested.
        loginManager.logInWithReadPermissions(context as BaseActivity, listOf("public_profile", "email"))
        // FacebookLoginConnection is given the view so it can report the login outcome to the
        // screen.
        loginManager.registerCallback(callbackManager,
                FacebookLoginConnection(context, socialLoginView)
        )
    }
}
