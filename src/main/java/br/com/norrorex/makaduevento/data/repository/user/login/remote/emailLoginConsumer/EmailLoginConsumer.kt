/*
 * Completes an email login. A null response is treated as a wrong password and only shows a toast.
 * A present response is saved as the logged-in token and as a UserLocal Realm record before the
 * next screen opens. TYPE_EVENT goes to EventListActivity and TYPE_ENTITY goes to MainActivity,
 * each carrying the whiteLabel under the WHITELABEL extra. A null whiteLabel opens
 * EventListActivity with no extra.
 */
package br.com.norrorex.makaduevento.data.repository.user.login.remote.emailLoginConsumer

import android.app.ProgressDialog
import android.content.Intent
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_ENTITY
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_EVENT
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WHITELABEL
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabel
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.utils.NORROREX_SP_LOGGED_USER_TOKEN
import br.com.norrorex.makaduevento.utils.toast
import br.com.norrorex.makaduevento.utils.updateSharedPreferences
import io.realm.Realm

class EmailLoginConsumer<T : DefaultWrapperPOST<UserResponseDTO>>(
    progressDialog: ProgressDialog,
    lockScreen: Boolean = false,
    resMessage: Int = R.string.str_message_loading_default,
    val whiteLabel: WhiteLabel?
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {



    override fun onAccept(t: T) {

        val context = progressDialog.context
        // This null check guards the !! in both helper extensions, so every use of the user data
        // stays inside the else branch.
        if (t.response==null){
            toast(context, context.getString(R.string.str_error_message_password_incorrect))
        }
        else{
            t.saveUserToken(t)

            t.initUserLocalTransaction(t)

            if (whiteLabel != null) {
                // A typeId that matches neither constant starts no activity.
                when (whiteLabel.typeId) {
                    TYPE_EVENT -> {
                        val mIntent = Intent(context, EventListActivity::class.java)
                        mIntent.putExtra(WHITELABEL, whiteLabel)
                        context.startActivity(mIntent)

                    }
                    TYPE_ENTITY -> {
                        val mIntent = Intent(progressDialog.context, MainActivity::class.java)
                        mIntent.putExtra(WHITELABEL, whiteLabel)
                        context.startActivity(mIntent)


                    }
                }
            }

            if (whiteLabel ==null){
                val mIntent = Intent(context, EventListActivity::class.java)
                context.startActivity(mIntent)
            }


        }



    }


    /**
     * Precondition: t.response must be non-null, or the !! throws a NullPointerException. onAccept
     * calls this only after its null check.
     */
    private fun T.saveUserToken(t: T) {
        updateSharedPreferences(
            progressDialog.context,
            NORROREX_SP_LOGGED_USER_TOKEN,
            t.response!!.id
        )
    }

    /**
     * Opens the default Realm, writes the response with the selected event id in one transaction,
     * and then closes the instance. Like saveUserToken, it reads t and ignores the receiver.
     */
    @Suppress("EXTENSION_SHADOWED_BY_MEMBER", "EXTENSION_SHADOWED_BY_MEMBER")
    private fun T.initUserLocalTransaction(t: T) {
        val context = progressDialog.context

        val realm = Realm.getDefaultInstance()
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                realm.insertOrUpdate(UserLocal(t.response!!,
                    getSelectedEventId(context)
                ))
            }

        })
        realm.close()


    }


}
