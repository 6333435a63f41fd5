/*
 * Decides where the app goes after the splash, based on the saved user token and the cached white
 * label. getWhiteLabel starts a network load through SplashRepositoryNetwork and hands it the
 * view. foward later reads only the cached copy, so it gives a useful result only once that cache
 * is filled. Login state counts as present whenever the stored token has a value.
 */
package br.com.norrorex.makaduevento.ui.screen.splashScreen

import android.content.Context
import android.content.Intent
import android.widget.Toast

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.repository.splash.SplashRepositoryNetwork
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.socialLogin.SocialLoginActivity
import br.com.norrorex.makaduevento.utils.getCacheWhiteLabel
import br.com.norrorex.makaduevento.utils.hasValue

class SplashScreenPresenter(
        private val splashScreenViewContract: SplashScreenActivityViewContract,
        val context: Context
) : SplashScreenPresenterContract {

    override fun isUserLogged() = splashScreenViewContract.returnContext().getUserToken().hasValue()

    override fun hasBeenSelectingEvent() = splashScreenViewContract.returnContext().getSelectedEventId().hasValue()

    /**
     * Routes by login alone, with no white label: logged-in users go to the event list with the
     * back stack cleared, others go to social login.
     */
    override fun onStart() {

        val intent: Intent
        if (isUserLogged())
        {
            intent = Intent(splashScreenViewContract.returnContext(), EventListActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        else
        {
            intent = Intent(splashScreenViewContract.returnContext(), SocialLoginActivity::class.java)
        }

        splashScreenViewContract.returnContext().startActivity(intent)

    }

    override fun onFinish() {
    }

    override fun getWhiteLabel(view: SplashScreenActivityViewContract) {
        val dataRepository = SplashRepositoryNetwork(context)

        dataRepository.getWhiteLabel(view)
    }

    /**
     * A null cache shows a connection error toast and starts nothing, leaving the splash on
     * screen.
     */
    override fun foward() {
        val wl = context.getCacheWhiteLabel()
        val intent : Intent
        if (wl != null) {
            if (isUserLogged())
            {
                // typeId 1 opens EventListActivity and any other value opens MainActivity; both
                // carry the white label under WHITELABEL and clear the task, so Back cannot return
                // to the splash.
                if(wl.typeId != 1)
                {
                    intent = Intent(splashScreenViewContract.returnContext(), MainActivity::class.java)
                    intent.putExtra("WHITELABEL", wl)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                else
                {
                    intent = Intent(splashScreenViewContract.returnContext(), EventListActivity::class.java)
                    intent.putExtra("WHITELABEL", wl)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            }
            else
            {
                // Without a login social login also clears the task, so Back there leaves the app
                // instead of returning to the splash, which would forward to it again.
                intent = Intent(splashScreenViewContract.returnContext(), SocialLoginActivity::class.java)
                intent.putExtra("WHITELABEL", wl)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

            splashScreenViewContract.returnContext().startActivity(intent)

        } else {
            val msg = context.getString(R.string.str_message_connection_error_default)
            val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
