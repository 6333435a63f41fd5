/*
 * Login screen offering Facebook, Google and e-mail entry plus a link to the user terms, with the
 * login work itself left to a SocialLoginPresenter. onCreate builds a Google sign-in client tied
 * to this activity, wires the click listeners and installs the presenter through setPresenter,
 * which has to happen before onResume calls the presenter's onStart. Results from the Google
 * sign-in screen come back under requestGoogleSignIn and go to the presenter; every other activity
 * result is passed to the presenter's callbackManager. onDestroy tells the presenter to finish.
 */
package br.com.norrorex.makaduevento.ui.screen.socialLogin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabel
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.utils.logE
import br.com.norrorex.makaduevento.utils.requestGoogleSignIn
import br.com.norrorex.makaduevento.utils.snack

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.android.synthetic.main.activity_social_login.*

import org.jetbrains.anko.browse

class SocialLoginActivity : BaseActivity(), SocialLoginActivityViewContract, ClickTracked,
    GoogleApiClient.OnConnectionFailedListener {

    /**
     * Assigned in onCreate; must be set before any tracked click is handled.
     */
    override lateinit var firebaseAnalytics: FirebaseAnalytics

    lateinit var googleApiClient: GoogleApiClient

    lateinit var socialLoginPresenterContract: SocialLoginPresenterContract

    /**
     * Read once on first access; the safe cast gives null when the extra is not a WhiteLabel.
     */
    val whiteLabel: WhiteLabel? by lazy {
        intent.extras.getSerializable("WHITELABEL") as? WhiteLabel
    }

    override fun activityName(): String = SocialLoginActivity::class.java.simpleName

    /**
     * Layout used as the snackbar anchor for error messages.
     */
    override val root: ViewGroup
        get() = ll_root_social_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_login)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Asks for e-mail, id and profile on top of the default sign-in scope.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestId()
            .requestProfile()
            .build()

        // Auto-management connects and disconnects the client with this activity's lifecycle and
        // sends unresolved connection failures to onConnectionFailed here.
        googleApiClient = GoogleApiClient.Builder(this)
            .enableAutoManage(this, this)
            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
            .build()

        btn_facebook_social_login.setOnClickListener(this)
        btn_google_social_login.setOnClickListener(this)
        tv_enter_with_email_social_login.setOnClickListener(this)
        tv_user_terms.setOnClickListener(this)

        // Stores the presenter in the field that onResume, onDestroy, activity results and clicks
        // all depend on.
        setPresenter(
            SocialLoginPresenter(this, this)
        )
    }

    override fun onResume() {
        super.onResume()
        socialLoginPresenterContract.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        socialLoginPresenterContract.onFinish()
    }

    override fun showGoogleLoginError() {
        root.snack(getString(R.string.str_message_error_login_with_google))
    }

    override fun setPresenter(presenter: SocialLoginPresenterContract) {
        this.socialLoginPresenterContract = presenter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Google results are decoded here; anything else is assumed to belong to the presenter's
        // callback manager.
        if (requestCode == requestGoogleSignIn) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            socialLoginPresenterContract.socialLoginGoogle(result)
        } else {
            socialLoginPresenterContract.callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A failed Google client connection is shown as the same login error and its message is
     * logged.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        showGoogleLoginError()
        connectionResult.errorMessage.logE()
    }

    override fun hasBackButton(): Boolean = false

    override fun returnContext(): Context = this

    /**
     * Dispatches on the tapped view's id; ids with no matching branch do nothing.
     */
    override fun callOnclick(v: View?) {

        when (v?.id) {
            btn_facebook_social_login.id -> {
                socialLoginPresenterContract.loginWithFacebook()
            }

            btn_google_social_login.id -> {
                startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), requestGoogleSignIn)
            }

            btn_linkedin_social_login.id -> {
                // LinkedIn login has no action
            }

            // Passes the white label on even when it is null.
            tv_enter_with_email_social_login.id ->
                socialLoginPresenterContract.callEmailScreen(whiteLabel)

            tv_user_terms.id -> {
                browse("https://terms.example/user-terms", false)
            }
        }
    }
}
