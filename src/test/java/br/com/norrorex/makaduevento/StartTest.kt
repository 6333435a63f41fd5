/*
 * Checks the app's start against a test backend: SplashRepositoryNetwork fetches the white label
 * and caches it, and a failing backend still ends the load but caches nothing. The launched splash
 * then stays with a connection-error toast, or forwards by login state and the white label's
 * typeId. Each test starts the backend with its own white-label JSON before calling the repository
 * or launching the splash.
 */
package br.com.norrorex.makaduevento

import android.content.Intent
import br.com.norrorex.makaduevento.data.repository.splash.SplashRepositoryNetwork
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.socialLogin.SocialLoginActivity
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivity
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivityViewContract
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenPresenterContract
import br.com.norrorex.makaduevento.utils.getCacheWhiteLabel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Opening the app: the splash loads the white label and forwards by login and white-label type. */
class StartTest : AppTest() {

    /**
     * Builds the backend's white-label answer with a single entry whose typeId is the only part
     * that varies; with a logged user, typeId 1 leads to EventListActivity and typeId 2 to
     * MainActivity.
     */
    private fun whiteLabel(typeId: Int) = """{"whitelabels":[{"id":"YOUR_WHITE_LABEL_ID","title":"Congresso",
        "typeId":$typeId,"linkIOs":"","linkAndroid":"","institution":{"id":"inst1","title":"Instituto","timelineType":1}}]}"""

    /**
     * Minimal view for calling the repository directly; it counts onWhiteLabelLoaded calls so a
     * test can wait for the load to end, and it ignores errors and the presenter.
     */
    private class SplashView(val context: android.content.Context) : SplashScreenActivityViewContract {
        var loaded = 0
        override fun onWhiteLabelLoaded() { loaded++ }
        override fun onError(text: String) {}
        override fun returnContext() = context
        override fun setPresenter(presenter: SplashScreenPresenterContract) {}
    }

    @Test
    fun whiteLabelIsLoadedAndCached() {
        startBackend(whiteLabel(2))
        val view = SplashView(app)
        SplashRepositoryNetwork(app).getWhiteLabel(view)
        waitUntil { view.loaded == 1 }
        // The result is read back from the app's cache, so this checks the cache write as well as
        // the parsing, down to the nested institution's id.
        val cached = app.getCacheWhiteLabel()!!
        assertEquals("Congresso", cached.title)
        assertEquals(2, cached.typeId)
        assertEquals("inst1", cached.institution!!.id)
    }

    @Test
    fun backendDownStillEndsTheLoadAndStays() {
        backendDown()
        val view = SplashView(app)
        SplashRepositoryNetwork(app).getWhiteLabel(view)
        // A down backend still ends the load through onWhiteLabelLoaded, which is why the wait
        // here is the same as in the success case.
        waitUntil { view.loaded == 1 }
        assertNull(app.getCacheWhiteLabel())

        // With no cached white label, the launched splash shows the default connection-error toast
        // and starts no next screen.
        launch(SplashScreenActivity::class.java)
        waitUntil { lastToast() != null }
        assertEquals(app.getString(R.string.str_message_connection_error_default), lastToast())
        assertNull(nextStarted())
    }

    @Test
    fun newUserGoesToSocialLogin() {
        startBackend(whiteLabel(1))
        launch(SplashScreenActivity::class.java)
        val login = follow()
        assertTrue(login is SocialLoginActivity)
        // the splash does not stay below it, so Back there leaves the app
        assertTrue(login.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun loggedUserGoesToEventListOrMainByType() {
        startBackend(whiteLabel(1))
        loggedIn("u1")
        launch(SplashScreenActivity::class.java)
        // typeId 1 with a logged user gives the event list.
        assertTrue(follow() is EventListActivity)
    }

    @Test
    fun loggedUserOfAnEntityGoesToMain() {
        startBackend(whiteLabel(2))
        loggedIn("u1")
        launch(SplashScreenActivity::class.java)
        assertTrue(follow() is MainActivity)
    }
}
