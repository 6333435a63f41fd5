/*
 * Drives the account screens on Robolectric against the backend started by startBackend: Google
 * and Facebook sign-in, e-mail sign-in and sign-up, refused inputs, password recovery and the
 * terms link. The account a social sign-in returns is set through signin.<net>.* system
 * properties. Each test reaches the screens from the splash with follow and runs for-result
 * activities by hand with answerForResult. It then checks both the screen reached and the records
 * the backend stored.
 */
package br.com.norrorex.makaduevento

import android.app.Activity
import android.content.Intent
import android.support.design.widget.TextInputLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.login.LoginActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.socialLogin.SocialLoginActivity
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivity
import br.com.norrorex.makaduevento.utils.hashSHA256
import backend.string
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Accounts: signing in with Google, Facebook or e-mail, signing up, the forgotten password and the user terms. */
class AccountTest : AppTest() {

    /**
     * A JSON member that appData appends, giving u1 the password "segredo1", stored as its SHA-256
     * hash, so u1 can sign in by e-mail.
     */
    private val passwords = """"passwords":[{"id":"u1","password":"${hashSHA256("segredo1")}"}]"""

    /**
     * Clears the eight account properties, four per network, so an account set in one test does
     * not reach the next.
     */
    @After
    fun noAccounts() = listOf("google", "facebook").forEach { net ->
        listOf("id", "name", "email", "picture").forEach { System.clearProperty("signin.$net.$it") }
    }

    /**
     * Sets the account a sign-in with [net] returns; the picture URL is built from the id and ends
     * in "<id>.png", which the Google test checks.
     */
    private fun account(net: String, id: String, name: String, email: String) {
        System.setProperty("signin.$net.id", id)
        System.setProperty("signin.$net.name", name)
        System.setProperty("signin.$net.email", email)
        System.setProperty("signin.$net.picture", "https://fotos.exemplo/$id.png")
    }

    /** The sign-in screen, reached from the launcher. */
    private fun socialLogin(): SocialLoginActivity {
        // With no stored login the splash goes on to SocialLoginActivity; the cast throws if
        // another screen was started.
        launch(SplashScreenActivity::class.java)
        return follow() as SocialLoginActivity
    }

    /** Runs the activity [activity] started for a result and hands its result back. */
    private fun answerForResult(activity: Activity) {
        // Takes the start this activity made for a result and drops it from the application's
        // queue, so a later follow or nextStarted does not see it. It then runs that activity to
        // setup with its own intent and hands its result code and data back to [activity].
        val started = shadowOf(activity).nextStartedActivityForResult
        nextStarted()
        @Suppress("UNCHECKED_CAST")
        val other = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>,
            started.intent).setup().get()
        shadowOf(activity).receiveResult(started.intent, shadowOf(other).resultCode, shadowOf(other).resultIntent)
    }

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<TextView>(id).setText(text)

    /** The e-mail screen, with [email] checked: the password (and name, for a new account) field shows. */
    private fun emailScreen(email: String): LoginActivity {
        // One button both checks the e-mail and submits. hasLogin stays null until the check
        // answers, then is true for a known address and false for a new one.
        click(socialLogin(), R.id.tv_enter_with_email_social_login)
        val login = follow() as LoginActivity
        type(login, R.id.tiet_email_login, email)
        click(login, R.id.btn_create_account_and_verify_login)
        waitUntil { login.hasLogin != null }
        return login
    }

    @Test
    fun googleSignInCreatesTheAccountAndOpensTheEventList() {
        startBackend(appData())
        account("google", "g-77", "Bruno Lima", "bruno@exemplo.com.br")
        val screen = socialLogin()
        click(screen, R.id.btn_google_social_login)
        answerForResult(screen)
        assertTrue(follow() is EventListActivity)
        // The stored token is the user id, so this finds the record of the account just created.
        val user = backend.store.find("users", app.getUserToken())!!
        assertEquals("Bruno Lima", user.string("name"))
        assertEquals("https://fotos.exemplo/g-77.png", user.string("profilePictureUrl"))
    }

    @Test
    fun facebookSignInFindsTheUserByEmailAndOpensMainForAnEntity() {
        // typeId 2 makes the white label an entity, which leads to MainActivity rather than the
        // event list.
        startBackend(appData(typeId = 2))
        account("facebook", "fb-5", "Ana S.", "ana@exemplo.com.br")
        val screen = socialLogin()
        click(screen, R.id.btn_facebook_social_login)
        answerForResult(screen)
        assertTrue(follow() is MainActivity)
        // No user has the Facebook id, so the match is on u1's e-mail; single() requires exactly
        // one socialLogins record.
        assertEquals("u1", app.getUserToken())
        assertEquals("fb-5", backend.store.all("socialLogins").single().string("remoteId"))
    }

    @Test
    fun signInWithNoAccountSetFails() {
        startBackend(appData())
        val screen = socialLogin()
        click(screen, R.id.btn_google_social_login)
        answerForResult(screen)
        waitUntil { showsText(screen, app.getString(R.string.str_message_error_login_with_google)) }
        click(screen, R.id.btn_facebook_social_login)
        answerForResult(screen)
        waitUntil { showsText(screen, app.getString(R.string.str_message_facebook_login_error)) }
        // No account property is set, so both sign-ins fail. The pause lets delayed work run
        // before checking that no screen started and the token is still empty.
        idleFor(500)
        assertNull(nextStarted())
        assertEquals("", app.getUserToken())
    }

    @Test
    fun emailSignInOpensTheEventList() {
        startBackend(appData(passwords))
        // The test expects the leading space and capitals not to stop the match with u1's address.
        val login = emailScreen(" Ana@Exemplo.com.br")
        assertEquals(true, login.hasLogin)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.tiet_password_login).visibility)
        type(login, R.id.tiet_password_login, "segredo1")
        click(login, R.id.btn_create_account_and_verify_login)
        assertTrue(follow() is EventListActivity)
        assertEquals("u1", app.getUserToken())
    }

    @Test
    fun emailSignUpCreatesTheAccount() {
        startBackend(appData())
        val login = emailScreen("carla@exemplo.com.br")
        // An unknown address answers false and brings up the name field for the new account.
        assertEquals(false, login.hasLogin)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.tiet_name_login).visibility)
        type(login, R.id.tiet_name_login, "Carla")
        type(login, R.id.tiet_password_login, "minhasenha")
        click(login, R.id.btn_create_account_and_verify_login)
        assertTrue(follow() is EventListActivity)
        val user = backend.store.find("users", app.getUserToken())!!
        assertEquals("carla@exemplo.com.br", user.string("email"))
        // The password is stored as its SHA-256 hash, keyed by the new user's id.
        assertEquals(hashSHA256("minhasenha"), backend.store.find("passwords", user.string("id"))!!.string("password"))
    }

    @Test
    fun wrongPasswordAndBadEmailsAreRefused() {
        startBackend(appData(passwords))
        // a wrong password: the app's message, no login
        var login = emailScreen("ana@exemplo.com.br")
        type(login, R.id.tiet_password_login, "errada")
        click(login, R.id.btn_create_account_and_verify_login)
        waitUntil { lastToast() == app.getString(R.string.str_error_message_password_incorrect) }
        assertEquals("", app.getUserToken())
        // an empty e-mail is not sent
        click(socialLogin(), R.id.tv_enter_with_email_social_login)
        login = follow() as LoginActivity
        click(login, R.id.btn_create_account_and_verify_login)
        assertTrue(showsText(login, app.getString(R.string.str_message_required_field)))
        // The empty e-mail is caught on the screen: after half a second hasLogin is still null, so
        // no check was asked for.
        idleFor(500)
        assertNull(login.hasLogin)
        // a malformed e-mail gets no account
        login = emailScreen("carla@exemplo")
        type(login, R.id.tiet_name_login, "Carla")
        type(login, R.id.tiet_password_login, "minhasenha")
        click(login, R.id.btn_create_account_and_verify_login)
        // The malformed address ends in the default connection error, no new screen and no account
        // besides u1.
        waitUntil { showsText(login, app.getString(R.string.str_message_connection_error_default)) }
        assertNull(nextStarted())
        assertEquals(1, backend.store.all("users").size)
    }

    @Test
    fun forgotPasswordAsksTheBackend() {
        startBackend(appData(passwords))
        val login = emailScreen("ana@exemplo.com.br")
        click(login, R.id.tv_forget_password_login)
        // The message and the stored reset are awaited apart, as either may come first.
        waitUntil { showsText(login, app.getString(R.string.str_message_info_recover_password)) }
        waitUntil { backend.store.all("passwordResets").isNotEmpty() }
        assertEquals("u1", backend.store.all("passwordResets").single().string("userId"))
    }

    @Test
    fun userTermsOpenTheTermsPage() {
        startBackend(appData())
        click(socialLogin(), R.id.tv_user_terms)
        val intent = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString!!.startsWith("https://"))
        assertFalse(intent.dataString!!.endsWith(" "))
    }
}

/** Whether a text (a snackbar's, a field error's...) shows on the screen. */
fun showsText(activity: Activity, text: String): Boolean {
    // Walks the whole view tree from the decor view, matching a TextView's exact text or a
    // TextInputLayout's error; unlike AppTest.shows, it does not require the view to be shown.
    fun find(view: View): Boolean = (view is TextView && view.text.toString() == text) ||
        (view is TextInputLayout && view.error?.toString() == text) ||
        (view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) })
    return find(activity.window.decorView)
}
