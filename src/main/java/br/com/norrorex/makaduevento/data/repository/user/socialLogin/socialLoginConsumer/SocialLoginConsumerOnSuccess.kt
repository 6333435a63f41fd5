/*
 * Handles a successful social login response by saving the user, then opening the next screen as a
 * fresh task. The returned user id is stored in shared preferences as the logged-in token. The
 * user is written to the default Realm together with the selected event id. The cached white label
 * then picks the screen. The progress dialog given to the constructor supplies the context for
 * every step.
 */
package br.com.norrorex.makaduevento.data.repository.user.socialLogin.socialLoginConsumer

import android.app.ProgressDialog
import android.content.Intent

import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_EVENT
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WHITELABEL
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.utils.NORROREX_SP_LOGGED_USER_TOKEN
import br.com.norrorex.makaduevento.utils.getCacheWhiteLabel
import br.com.norrorex.makaduevento.utils.updateSharedPreferences

import io.realm.Realm

class SocialLoginConsumerOnSuccess< T: DefaultWrapperPOST<UserResponseDTO>>(progressDialog: ProgressDialog,
                                                                            lockScreen: Boolean = false,
                                                                            resMessage: Int = 0
): NorrorexConsumer<T>(progressDialog, lockScreen, resMessage){

    override fun onAccept(t: T) {

        // Everything below needs this context, so the dialog must belong to a live context.
        val context = progressDialog.context

        // The response id doubles as the logged-in user token.
        updateSharedPreferences(context,  NORROREX_SP_LOGGED_USER_TOKEN, t.response.id)

        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            // The stored user also records the event id selected at login time.
            it.insertOrUpdate(UserLocal(t.response, getSelectedEventId(context)))
        }
        // Each getDefaultInstance call opens a Realm reference that has to be closed once its
        // transaction is done.
        realm.close()

        val whiteLabel = getCacheWhiteLabel(context)

        // Only a cached white label whose typeId equals TYPE_EVENT leads to the event list; any
        // other type, or no cached white label (null), goes to the main screen.
        if(whiteLabel?.typeId == TYPE_EVENT){
            Intent(context, EventListActivity::class.java).apply {
                putExtra(WHITELABEL, whiteLabel)
                // CLEAR_TASK works only together with NEW_TASK; with both, the login screens leave
                // the back stack, so Back cannot return to them.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }.let {
                context.startActivity(it)
            }
        } else{
            Intent(context, MainActivity::class.java).apply {
                putExtra(WHITELABEL, whiteLabel)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }.let {
                context.startActivity(it)
            }
        }

    }

}
