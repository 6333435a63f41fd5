/*
 * Runs the login screen as a two-step flow driven by the nullable hasLogin flag. While hasLogin is
 * null, the main button only asks the presenter to check the typed email. Once something sets
 * hasLogin through the view contract, handleHiddenFields applies slideUp to the fields for that
 * case, and the same button then either logs in or creates an account. Every network action goes
 * through LoginPresenter, which gets the root view and context back from this activity.
 */
package br.com.norrorex.makaduevento.ui.screen.login

import android.content.Context
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.request.LoginDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.request.UserDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabel
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.utils.fieldsAreFilled
import br.com.norrorex.makaduevento.utils.hashSHA256
import br.com.norrorex.makaduevento.utils.slideUp
import br.com.norrorex.makaduevento.utils.snack
import com.google.firebase.analytics.FirebaseAnalytics

class LoginActivity : BaseActivity(), LoginActivityViewContract, ClickTracked {

    override val rootView: ViewGroup
        get() = findViewById<ScrollView>(R.id.cl_root_login)

    /**
     * Read lazily from the launching intent; the `!!` throws if the intent has no extras, and
     * `as?` yields null when the extra is missing or not a WhiteLabel.
     */
    val whiteLabel: WhiteLabel? by lazy {
        intent.extras!!.getSerializable("WHITELABEL") as? WhiteLabel
    }

    lateinit var loginPresenter: LoginPresenterContract

    override lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun activityName(): String {
        return LoginActivity::class.java.simpleName
    }

    /**
     * Tri-state flag: null means the email has not been checked yet, true means an account exists,
     * false means a new account is needed.
     */
    override var hasLogin: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Presenter
        setPresenter(LoginPresenter(this))

        // All three views route to callOnclick through the ClickTracked listener.
        findViewById<Button>(R.id.btn_create_account_and_verify_login).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_forget_password_login).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        loginPresenter.onStart()
    }

    override fun handleHiddenFields() {
        // Does nothing while hasLogin is null; the password layout and field get slideUp in both
        // cases.
        hasLogin?.let { hasLogin ->
            slideUp(findViewById<TextInputLayout>(R.id.til_password_login), returnContext())
            slideUp(findViewById<TextInputEditText>(R.id.tiet_password_login), returnContext())

            when (hasLogin) {
                true -> slideUp(findViewById<TextView>(R.id.tv_forget_password_login), returnContext())
                false -> {
                    slideUp(findViewById<TextInputLayout>(R.id.til_name_login), returnContext())
                    slideUp(findViewById<TextInputEditText>(R.id.tiet_name_login), returnContext())
                }
            }
        }
    }

    override fun handleClick() {
        // fieldsAreFilled gets the whole root here, unlike the forgot-password path, which passes
        // only the email layout.
        if (fieldsAreFilled(rootView, returnContext())) {
            hasLogin?.let { hasLogin ->
                val email: String = findViewById<TextInputEditText>(R.id.tiet_email_login).text.toString().trim().toLowerCase()
                when (hasLogin) {
                    true -> {
                        val loginDTO = LoginDTO(
                                email,
                                hashSHA256(findViewById<TextInputEditText>(R.id.tiet_password_login).text.toString())
                        )
                        loginPresenter.emailLogin(loginDTO, whiteLabel)
                    }
                    false -> {
                        val userDTO = UserDTO(
                                email,
                                findViewById<TextInputEditText>(R.id.tiet_name_login).text.toString(),
                                hashSHA256(findViewById<TextInputEditText>(R.id.tiet_password_login).text.toString())
                        )
                        loginPresenter.createAccount(userDTO, whiteLabel)
                    }
                }
            } ?: run {
                // First step: the email goes to the presenter untrimmed and in its original case.
                loginPresenter.verifyExistsEmail(findViewById<TextInputEditText>(R.id.tiet_email_login).text.toString())
            }
        }
    }

    override fun callOnclick(v: View?) {
        when (v?.id) {
            R.id.btn_create_account_and_verify_login -> {
                handleClick()
            }
            R.id.tv_back -> {
                onBackPressed()
            }
            // Only the email layout is checked, and the snackbar is shown right after the request
            // starts, whatever its result.
            R.id.tv_forget_password_login -> {
                if (fieldsAreFilled(findViewById<TextInputLayout>(R.id.til_email_login), returnContext())) {
                    loginPresenter.forgetPassword(findViewById<TextInputEditText>(R.id.tiet_email_login).text.toString())
                    rootView.snack(getString(R.string.str_message_info_recover_password))
                }
            }
        }
    }

    override fun setPresenter(presenter: LoginPresenterContract) {
        this.loginPresenter = presenter
    }

    override fun returnContext(): Context = this

    override fun hasBackButton(): Boolean = false
}
