/*
 * Declares what the presenter can ask of the profile screen: filling and reading the form, showing
 * messages and the image source dialog, and exposing its activity and root layout.
 */
package br.com.norrorex.makaduevento.ui.screen.userProfile

import android.app.Activity
import android.support.v7.app.AlertDialog
import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal

interface UserProfileViewContract : BaseActivityViewContract<UserProfilePresenterContract>{

    fun fillFields(profile: UserLocal)
    fun displayImageSourceOption(): AlertDialog
    fun returnActivityInstance(): Activity
    fun setImage(profilePicture: String)
    fun buildUserUpdate(): UserLocal
    fun showSavedInfo()
    fun showPermissionNeededMessage()
    fun getRoot(): ViewGroup
    fun setScreenComponents()
}

/**
 * Lets callers write viewContract.root instead of calling getRoot; the presenter passes it to the
 * repository and network classes.
 */
val UserProfileViewContract.root: ViewGroup get() = getRoot()
