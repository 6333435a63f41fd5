/*
 * Declares what the profile screen's view can ask of its presenter: loading and saving the
 * profile, capturing or choosing a photo, uploading it, and routing permission results back to the
 * camera or gallery flow.
 */
package br.com.norrorex.makaduevento.ui.screen.userProfile

import android.graphics.Bitmap

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal

import java.io.File
import java.io.InputStream

interface UserProfilePresenterContract : BasePresenterContract {

    /**
     * Holds the camera output path, which has meaning only after openCamera has set it, until the
     * captured photo is read back.
     */
    var photoLocation: String
    val viewContract: UserProfileViewContract

    fun openCamera(requestCode: Int)
    fun openMediaChooser(requestCode: Int)
    fun uploadImage(file: File)
    fun updateUser(user: UserLocal)
    fun loadProfile(userId: String): UserLocal?
    fun loadProfileToScreen(userId: String)
    fun handleOnCameraPermissionResult(permissions: Array<String>, grantResults: IntArray, requestCode: Int)
    fun handleOnRequestMediaPermissionResult(permissions: Array<String>, grantResults: IntArray, requestCode: Int)
    fun attachMedia(inputStream: InputStream): Bitmap
    fun requestPermission(requestCode: Int, permissions: Array<String>)
    fun sendMessage()
}
