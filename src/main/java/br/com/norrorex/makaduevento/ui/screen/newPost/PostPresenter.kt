/*
 * Presenter for the post screen: it creates or edits posts with an optional image, and gets that
 * image from the gallery or the camera. It reaches Android only through PostViewContract, which
 * supplies the activity, the context and the root view. onStart opens a Realm and fills the user
 * fields; onFinish closes that Realm, so onFinish must come after onStart. For the gallery,
 * requestPermission comes first, then handleOnRequestMediaPermissionResult opens the chooser once
 * every permission is granted. The camera path records its target file in photoLocation before
 * launching.
 */
package br.com.norrorex.makaduevento.ui.screen.newPost

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.FileProvider

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.repository.post.PostRepository
import br.com.norrorex.makaduevento.data.repository.user.profile.UserProfileRepository
import br.com.norrorex.makaduevento.utils.createImageFileForCamera
import br.com.norrorex.makaduevento.utils.decodeSampledBitmapFromInputStream
import br.com.norrorex.makaduevento.utils.getCacheWhiteLabel
import br.com.norrorex.makaduevento.utils.persistImage
import br.com.norrorex.makaduevento.utils.snack

import io.realm.Realm

import java.io.File
import java.io.IOException
import java.io.InputStream

class PostPresenter(val viewContract: PostViewContract) : PostPresenterContract {

    /**
     * Set only in onStart; calling onFinish before onStart throws
     * UninitializedPropertyAccessException.
     */
    lateinit var realm: Realm

    /**
     * Stays empty until openCamera creates a file; after that it holds the most recent camera
     * target path.
     */
    override var photoLocation: String = ""

    override fun attachMedia(inputStream: InputStream): Bitmap =
        decodeSampledBitmapFromInputStream(inputStream, 80)

    override fun requestPermission(requestCode: Int, permissions: Array<String>) {
        ActivityCompat.requestPermissions(
            viewContract.returnActivityInstance(),
            permissions,
            requestCode
        )
    }

    override fun handleOnRequestMediaPermissionResult(
        permissions: Array<String>,
        grantResults: IntArray,
        requestCode: Int
    ) {
        // all() is true for an empty array, so the isNotEmpty check makes an empty result, such as
        // an interrupted request, count as a denial.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            openMediaChooser(requestCode)

        } else {
            viewContract.showPermissionNeededMessage()
        }
    }

    override fun openMediaChooser(requestCode: Int) {
        val intent = Intent(Intent.ACTION_PICK)
        // The MIME filter limits the picker to images. The caller's requestCode is passed through
        // so the activity can tell this result apart.
        intent.type = "image/*"

        viewContract.returnActivityInstance().startActivityForResult(intent, requestCode)
    }

    override fun onStart() {
        this.realm = Realm.getDefaultInstance()
        // getUser may return null; the user fields are then left as they are.
        val user = UserProfileRepository(viewContract.getRootView(), viewContract.returnContext()).getUser()
        user?.let { viewContract.fillUserFields(user) }
    }

    override fun openCamera(requestCode: Int) {
        // Nothing happens if resolveActivity finds no camera app.
        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .also { takePictureIntent ->
                takePictureIntent.resolveActivity(viewContract.returnContext().packageManager)?.also {
                    var photoFile: File? = null
                    try {
                        // If the file can't be created, the user is told the image can't be
                        // attached, photoFile stays null and the camera is not launched.
                        photoFile = viewContract.returnContext().createImageFileForCamera()
                    } catch (ex: IOException) {
                        // Error occurred while creating the File
                        viewContract.showErrorOnAttachMediaMessage()
                    }
                    photoFile?.also {
                        photoLocation = it.absolutePath
                        // getUriForFile throws IllegalArgumentException unless the app registers a
                        // FileProvider under the authority packageName + ".provider" that covers
                        // this file.
                        takePictureIntent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(
                                viewContract.returnContext(),
                                viewContract.returnContext().packageName + ".provider",
                                it
                            )
                        )
                        viewContract.returnActivityInstance().startActivityForResult(takePictureIntent, requestCode)
                    }
                }
            }
    }
    override fun editPost(media: Bitmap?, eventId : String, postBody: String, postId : String) {
        // Editing needs non-empty text even when an image is given, unlike sendPost, which also
        // accepts a post with only an image.
        if (postBody.isEmpty()) {
            viewContract.showEmptyPostMessage()
            return
        }
        val imageFile: File? = if (media != null) media.persistImage(viewContract.returnContext()) else null
        val whiteLabel = getCacheWhiteLabel(viewContract.returnContext())

        // With no cached white label a generic error snackbar is shown and nothing is sent.
        if (whiteLabel == null) {
            snack(viewContract.getRootView(), viewContract.returnContext().getString(R.string.str_message_error_default))
            return
        }

        PostRepository().editPost(eventId, postBody, viewContract, postId, whiteLabel.typeId, imageFile)
    }
    override fun onFinish() {
        // Releases the Realm instance opened in onStart.
        realm.close()
    }

    override fun sendPost(media: Bitmap?, text: String) {
        // Example: a null media and "" are rejected, but a bitmap with "" text goes on to be
        // posted.
        val thereIsNoPost = media == null && text.isEmpty()
        if (thereIsNoPost) {
            viewContract.showEmptyPostMessage()
            return
        }
        val imageFile: File? = if (media != null) media.persistImage(viewContract.returnContext()) else null
        val whiteLabel = getCacheWhiteLabel(viewContract.returnContext())

        if (whiteLabel == null) {
            snack(viewContract.getRootView(), viewContract.returnContext().getString(R.string.str_message_error_default))
            return
        }

        PostRepository().newPost(text, viewContract, whiteLabel, imageFile)
    }
}
