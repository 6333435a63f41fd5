/*
 * Drives the user profile screen: it reads and writes the user record in Realm, sends profile
 * updates and photo uploads to the backend, and starts the camera, the gallery picker and
 * permission requests through the view's activity. A camera photo starts in openCamera, which
 * creates the target file and keeps its path in photoLocation so the path is still there when the
 * camera returns. A picture then goes through uploadImage, which decodes it, turns it upright from
 * its EXIF orientation, saves a new file and uploads that file. Permission results come back
 * through the two handle methods, which reopen the camera or the picker with the same request code
 * only when every permission was granted.
 */
package br.com.norrorex.makaduevento.ui.screen.userProfile

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.FileProvider

import br.com.norrorex.makaduevento.data.model.backendDTO.request.UpdateUserDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.repository.user.profile.UserProfileRepository
import br.com.norrorex.makaduevento.data.repository.user.profile.remote.UserProfileNetwork
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.utils.createImageFileForCamera
import br.com.norrorex.makaduevento.utils.decodeSampledBitmapFromInputStream
import br.com.norrorex.makaduevento.utils.persistImage

import io.realm.Realm

import java.io.File
import java.io.IOException
import java.io.InputStream

class UserProfilePresenter(
        private val context: Context,
        override val viewContract: UserProfileViewContract
) : UserProfilePresenterContract {


    override fun sendMessage() {
    }

    override var photoLocation: String = ""


    override fun attachMedia(inputStream: InputStream): Bitmap = decodeSampledBitmapFromInputStream(inputStream, 80)

    override fun loadProfile(userId: String): UserLocal? {
        val realm = Realm.getDefaultInstance()
        // copyFromRealm detaches the object from the Realm, so the returned profile stays readable
        // after the instance is closed on the next line; an id with no match gives null.
        val profile = realm.where(UserLocal::class.java).equalTo("id", userId).findFirst()?.let { realm.copyFromRealm(it) }
        realm.close()
        return profile
    }

    /**
     * Saves required data on realm and then
     * sends an update request to the
     * backend
     */
    override fun updateUser(user: UserLocal) {
        val realm = Realm.getDefaultInstance()
        // executeTransaction commits before it returns, so the record is stored before the update
        // request is built; insertOrUpdate replaces any stored record with the same primary key.
        realm.executeTransaction { it.insertOrUpdate(user) }
        realm.close()
        UserProfileRepository(viewContract.root, viewContract.returnContext())
            .updateUser(UpdateUserDTO(user))
    }

    override fun openCamera(requestCode: Int) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app can handle image capture, resolveActivity returns null and the method does
        // nothing, without telling the view.
        if (intent.resolveActivity(viewContract.returnContext().packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFileForCamera(viewContract.returnContext())
            } catch (ex: IOException) {
                // Error occurred while creating the File

            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The path is recorded before the camera starts because the camera app writes the
                // full picture into this file, and photoLocation is how the result side finds it.
                photoLocation = photoFile.absolutePath
                // A FileProvider content URI is passed instead of a file URI, which Android 7 and
                // above refuse to hand to another app; the authority, package name plus
                // ".provider", must match the provider declared for the app.
                val photoURI = FileProvider.getUriForFile(
                        viewContract.returnContext(),
                        viewContract.returnContext().packageName + ".provider",
                        photoFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                viewContract.returnActivityInstance().startActivityForResult(intent, requestCode)
            }
        }
    }

    override fun uploadImage(file: File) {
        // The steps run in order: decode the whole file, turn it upright from its EXIF tag, write
        // the result to a new file with persistImage, then upload that new file rather than the
        // original.
        val bm = BitmapFactory.decodeFile(file.path)
        val uri = Uri.fromFile(file)
        val returnedBitmap = fixImageRotation(bm, uri)
        val convertedFile = persistImage(returnedBitmap, context)
        UserProfileNetwork(viewContract.root, viewContract.returnContext()).upload(convertedFile)
    }

    override fun requestPermission(requestCode: Int, permissions: Array<String>) {
        ActivityCompat.requestPermissions(
                viewContract.returnActivityInstance(),
                permissions, requestCode)
    }

    override fun openMediaChooser(requestCode: Int) {
        val chooseIntent = Intent(Intent.ACTION_PICK)
        chooseIntent.type = "image/*"
        viewContract.returnActivityInstance().startActivityForResult(chooseIntent, requestCode)
    }

    override fun handleOnCameraPermissionResult(permissions: Array<String>, grantResults: IntArray, requestCode: Int) {
        when {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // counts as a denial, as does any single denied permission; on success the camera
            // opens with the same request code.
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            -> openCamera(requestCode)
            else -> viewContract.showPermissionNeededMessage()
        }
    }

    override fun handleOnRequestMediaPermissionResult(permissions: Array<String>, grantResults: IntArray, requestCode: Int) {
        when {
            // Same rule as the camera handler: every permission must be granted, otherwise the
            // view shows the permission message.
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            -> openMediaChooser(requestCode)
            else -> viewContract.showPermissionNeededMessage()
        }
    }

    override fun loadProfileToScreen(userId: String) {
        this.loadProfile(userId)
        // The selected event id is sent along with the user id, and the view contract itself is
        // handed to the network call.
        val eventId = viewContract.returnContext().getSelectedEventId()
        UserProfileNetwork(viewContract.root, viewContract.returnContext())
            .loadProfile(eventId, userId, viewContract)
    }

    private fun fixImageRotation(img: Bitmap, selectedImage: Uri): Bitmap {
        val input = context.contentResolver.openInputStream(selectedImage)
        val ei: ExifInterface?
        if (Build.VERSION.SDK_INT > 23) {
            ei = ExifInterface(input)
        } else {
            ei = ExifInterface(selectedImage.path)
        }
        // A missing orientation tag defaults to ORIENTATION_NORMAL, so the bitmap comes back
        // unchanged; flipped or transposed orientations also fall to the else branch.
        val orientation = ei!!.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

        return when (orientation) {
            // For example, a photo tagged ROTATE_90 and decoded as 4000x3000 comes back as a
            // 3000x4000 bitmap turned 90 degrees clockwise.
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(img, 180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(img, 270f)
            else -> img
        }
    }

    private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // createBitmap applies the matrix to the whole source and sizes the result to the rotated
        // bounds, so width and height swap for 90 and 270; true turns on filtering during the
        // transform.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    override fun onFinish() {
    }

    override fun onStart() {
    }

}
