/*
 * Handles a successful profile fetch. The wrapped user response is turned into a UserLocal tied to
 * the event id, shown on the profile screen, and then saved to the default Realm. The view is
 * filled before the write, so the screen is updated even if the local save fails afterward.
 */
package br.com.norrorex.makaduevento.data.repository.user.profile.remote.getProfile

import android.app.ProgressDialog
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.userProfile.UserProfileViewContract
import io.realm.Realm

class GetProfileConsumer<T : DefaultWrapperGET<UserResponseDTO> >(
        val eventId: String,
        val viewContract: UserProfileViewContract,
        progressDialog: ProgressDialog,
        lockScreen: Boolean = false,
        resMessage: Int = R.string.str_message_loading_default) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {

    override fun onAccept(t: T) {

        // The event id from the constructor is stored with the server response, so the saved
        // record carries it.
        val userLocal = UserLocal(t.response, eventId)

        // Chama a fução do ViewContract responsável por preencher o profile
        viewContract.fillFields(userLocal)
        viewContract.setImage(userLocal.profilePicture)

        // Opens a Realm instance only for this write and closes it in the same block.
        // insertOrUpdate replaces a row with the same primary key instead of adding a duplicate.
        Realm.getDefaultInstance().run {
            executeTransaction { realm -> realm.insertOrUpdate(userLocal) }
            close()
        }
    }
}
