/*
 * Handles the response of a profile image upload. The URL string returned by the server replaces
 * the profile picture of the stored UserLocal whose id equals the current user token. The change
 * is made inside a single Realm transaction.
 */
package br.com.norrorex.makaduevento.data.repository.user.profile.remote.uploadImage

import android.app.ProgressDialog
import android.content.Context
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.utils.logD
import io.realm.Realm

class UploadImageConsumer<T : DefaultWrapperPOST<String>>(
        val context: Context,
        progressDialog: ProgressDialog,
        lockScreen: Boolean = false, resMessage: Int = R.string.str_message_loading_default) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {

    override fun onAccept(t: T) {
        val realm = Realm.getDefaultInstance()
        // The assignment has to happen inside executeTransaction, because Realm rejects changes to
        // a managed object outside a write transaction.
        realm.executeTransaction {

            // Atualiza a foto do usuário logado com a url retornada
            realm.where(UserLocal::class.java)
                    .equalTo("id", context.getUserToken())
                    .findFirst()?.profilePicture = t.response
        }
        // Releases this instance once the transaction has committed.
        realm.close()

        logD(t.response)
    }
}
