/*
 * Finishes a successful user-creation request. It stores the returned user's id as the logged-in
 * token in shared preferences, writes a UserLocal record to the default Realm, and then opens the
 * next screen. The optional whiteLabel chooses that screen: TYPE_EVENT or a null whiteLabel opens
 * EventListActivity, and TYPE_ENTITY opens MainActivity. All of this work goes through the context
 * of the progressDialog inherited from NorrorexConsumer.
 */
package br.com.norrorex.makaduevento.data.repository.user.login.createUserConsumer

import android.app.ProgressDialog
import android.content.Intent
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_ENTITY
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_EVENT
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabel
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.utils.NORROREX_SP_LOGGED_USER_TOKEN
import br.com.norrorex.makaduevento.utils.updateSharedPreferences
import io.realm.Realm

/**
 * whiteLabel comes after parameters that have defaults and has none of its own, so a caller that
 * skips lockScreen or resMessage must pass it by name.
 */
class CreateUserConsumer<T : DefaultWrapperPOST<UserResponseDTO>>(
    progressDialog: ProgressDialog,
    lockScreen: Boolean = false,
    resMessage: Int = R.string.str_message_loading_default,
    val whiteLabel: WhiteLabel?
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {


    override fun onAccept(t: T) {

        // The token and the Realm record are both written synchronously before any activity
        // starts, so both exist when the next screen launches.
        t.saveUserToken()

        t.initUserLocalTransaction(t)


        if (whiteLabel != null) {
            // A typeId that matches neither constant starts no activity.
            when (whiteLabel.typeId) {
                TYPE_EVENT -> {
                    val mIntent = Intent(progressDialog.context, EventListActivity::class.java)
                    progressDialog.context.startActivity(mIntent)

                }
                TYPE_ENTITY -> {
                    val mIntent = Intent(progressDialog.context, MainActivity::class.java)
                    progressDialog.context.startActivity(mIntent)



                }
                }
        }

        if (whiteLabel == null) {
            val mIntent = Intent(progressDialog.context, EventListActivity::class.java)
            progressDialog.context.startActivity(mIntent)
        }


    }


    /**
     * The saved token is the response id itself.
     */
    private fun T.saveUserToken() {
        updateSharedPreferences(
            progressDialog.context,
            NORROREX_SP_LOGGED_USER_TOKEN,
            this.response.id
        )
    }

    /**
     * Pairs the response with the currently selected event id. The receiver is unused and the
     * passed t is read instead.
     */
    @Suppress("EXTENSION_SHADOWED_BY_MEMBER", "EXTENSION_SHADOWED_BY_MEMBER")
    private fun T.initUserLocalTransaction(t: T) {
        val context = progressDialog.context

        val realm = Realm.getDefaultInstance()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                realm.insertOrUpdate(UserLocal(t.response, getSelectedEventId(context)))
            }

        })
        realm.close()

    }

}
