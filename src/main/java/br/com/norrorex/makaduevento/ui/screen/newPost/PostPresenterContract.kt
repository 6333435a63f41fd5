/*
 * Operations the post screen calls on its presenter: picking media behind a permission check,
 * camera capture with its file path kept in photoLocation, and creating or editing posts.
 */
package br.com.norrorex.makaduevento.ui.screen.newPost

import android.graphics.Bitmap

import br.com.norrorex.makaduevento.base.BasePresenterContract

import java.io.InputStream

interface PostPresenterContract: BasePresenterContract {
    fun openMediaChooser(requestCode: Int)
    fun attachMedia(inputStream: InputStream): Bitmap
    fun requestPermission(requestCode: Int, permissions: Array<String>)
    fun handleOnRequestMediaPermissionResult(permissions: Array<String>, grantResults: IntArray, requestCode: Int)
    fun sendPost(media: Bitmap?, text: String)
    fun openCamera(requestCode: Int)
    /**
     * Written by openCamera before the camera starts.
     */
    var photoLocation: String
    fun editPost(media: Bitmap?, eventId: String, postBody: String, postId: String)
}
