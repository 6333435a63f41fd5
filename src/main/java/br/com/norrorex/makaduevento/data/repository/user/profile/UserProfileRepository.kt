/*
 * Gives the profile screen one entry point: updates and picture uploads go to UserProfileNetwork,
 * and the stored user is read from the default Realm.
 */
package br.com.norrorex.makaduevento.data.repository.user.profile

import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.model.backendDTO.request.UpdateUserDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.repository.user.profile.remote.UserProfileNetwork
import br.com.norrorex.makaduevento.services.providers.getUserToken

import io.realm.Realm

import java.io.File

class UserProfileRepository(val viewGroup: ViewGroup, val context: Context) {

    /**
     * Each call builds a new UserProfileNetwork, which means a new Retrofit service and a new
     * progress dialog per call.
     */
    fun updateUser(user: UpdateUserDTO) {
        UserProfileNetwork(viewGroup, context).updateProfile(user)
    }

    fun updateProfilePicture(file: File) {
        UserProfileNetwork(viewGroup, context).upload(file)
    }

    fun getUser(): UserLocal? {
        Realm.getDefaultInstance().run {
            // The stored user whose id equals the user token is copied out of Realm, so it can
            // still be read after close(); with no match the result is null.
            val userLocal = where(UserLocal::class.java).equalTo("id", getUserToken(context)).findFirst()?.let { copyFromRealm(it) }
            close()
            return userLocal
        }
    }

}
