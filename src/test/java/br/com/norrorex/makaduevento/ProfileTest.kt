/*
 * Exercises the user profile screen through Robolectric against the test backend. Each test starts
 * the backend with appData and reaches a profile through the main screen. It then acts on the
 * profile's views or menu and waits until backend.store or the local Realm copy shows the result.
 * ownProfile, changePicture and cameraApp hold the shared steps: opening one's own profile,
 * answering the picture source dialog and its picker, and registering an activity for the image
 * capture action so a camera intent can resolve.
 */
package br.com.norrorex.makaduevento

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.ui.screen.chat.ChatActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.TimelineAdapter
import br.com.norrorex.makaduevento.ui.screen.userProfile.UserProfileActivity
import backend.string
import com.google.gson.JsonParser
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Profiles: another user's, read only; one's own, edited and saved; its picture from the gallery or the camera. */
class ProfileTest : AppTest() {


    /** One's own profile, opened from the drawer of the main screen. */
    private fun ownProfile(): UserProfileActivity {
        // Waiting for the name field to read Ana makes sure the user data has loaded before
        // callers edit any field.
        val main = openMain()
        main.findViewById<View>(R.id.iv_edit_profile_hamburguer).performClick()
        val profile = follow() as UserProfileActivity
        waitUntil { text(profile, R.id.tiet_name_user_profile) == "Ana" }
        return profile
    }

    /** Chooses [option] of the picture source dialog and runs the picker the profile starts, which gives [image]. */
    private fun changePicture(profile: UserProfileActivity, option: Int, image: (Intent) -> Intent?) {
        profile.findViewById<View>(R.id.iv_user_profile_picture).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, option, 0)
        // The started intent is captured before nextStarted is called and is passed to the image
        // lambda, so a camera step can read the output URI the app put in it. A null return sends
        // RESULT_OK with no data.
        val started = shadowOf(profile).nextStartedActivityForResult
        nextStarted()
        shadowOf(profile).receiveResult(started.intent, Activity.RESULT_OK, image(started.intent))
    }

    private fun png(file: File): File {
        // Writes an 8 by 8 PNG into the given file and returns it, so a picker result points at a
        // real image.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** A camera app on the device. */
    private fun cameraApp() {
        val camera = ComponentName("com.exemplo.camera", "com.exemplo.camera.Capture")
        // Registers a component whose filter takes IMAGE_CAPTURE in the default category, so
        // resolving a camera intent finds an activity on the shadow package manager.
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    /**
     * Turns a missing profilePictureUrl into an empty string, so polling for a change needs no
     * null checks.
     */
    private fun picture(userId: String) = backend.store.find("users", userId)!!.string("profilePictureUrl").orEmpty()

    @Test
    fun anotherUsersProfileIsReadOnlyAndLeadsToAChat() {
        startBackend(appData(""""posts":[{"id":"p1","eventId":"e1","text":"Bom dia","userId":"u2",
            "datePosted":"2026-11-01T10:00:00","postType":1,"featuredColor":"","likeCount":0,"commentCount":0,"medias":[]}]"""))
        // u2 is stored with a job title, so the profile counts as loaded once that field reads
        // Enfermeiro.
        backend.store.upsert("users", JsonParser.parseString("""{"id":"u2","name":"Bruno","surname":"Lima",
            "email":"bruno@exemplo.com.br","jobTitle":"Enfermeiro"}""").asJsonObject)
        val main = openMain()
        val rows = main.findViewById<RecyclerView>(R.id.rv_timeline)
        val adapter = rows.adapter as TimelineAdapter
        waitUntil { adapter.timeline.posts.isNotEmpty() }
        // Takes the first position holding u2's post and skips view type 4 before calling
        // getPostAt. The row is then scrolled to, because findViewHolderForAdapterPosition returns
        // null for a row not laid out.
        val row = (0 until adapter.itemCount).first { adapter.getItemViewType(it) != 4 && adapter.getPostAt(it).userId == "u2" }
        rows.scrollToPosition(row)
        waitUntil { rows.findViewHolderForAdapterPosition(row) != null }
        rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.civ_user_picture).performClick()
        val profile = follow() as UserProfileActivity
        waitUntil { text(profile, R.id.tiet_job_title_user_profile) == "Enfermeiro" }
        // Read only shows as a disabled name field and a hidden picture edit button.
        assertFalse(profile.findViewById<View>(R.id.tiet_name_user_profile).isEnabled)
        assertEquals(View.GONE, profile.findViewById<View>(R.id.iv_edit_profile_picture_button).visibility)
        profile.findViewById<View>(R.id.inc_send_message_button).findViewById<View>(R.id.tv_default).performClick()
        // The send-message button starts ChatActivity with the other user's id and first name as
        // extras.
        val chat = nextStarted()!!
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("u2", chat.getStringExtra("userIdChat"))
        assertEquals("Bruno", chat.getStringExtra("userNameChat"))
    }

    @Test
    fun ownProfileIsEditedAndSaved() {
        startBackend(appData())
        val profile = ownProfile()
        profile.findViewById<TextView>(R.id.tiet_job_title_user_profile).text = "Cardiologista"
        profile.findViewById<TextView>(R.id.tiet_phone_user_profile).text = "11 99999-0000"
        // Saving through the menu item finishes the screen at once, while the backend update lands
        // later, so jobTitle is polled. The name staying Ana shows that fields left untouched are
        // kept.
        profile.onOptionsItemSelected(RoboMenuItem(R.id.menu_save_user_profile))
        assertTrue(profile.isFinishing)
        waitUntil { backend.store.find("users", "u1")!!.string("jobTitle") == "Cardiologista" }
        assertEquals("11 99999-0000", backend.store.find("users", "u1")!!.string("phoneNumber"))
        assertEquals("Ana", backend.store.find("users", "u1")!!.string("name"))
    }

    @Test
    fun thePictureChangesFromTheGalleryOrTheCamera() {
        startBackend(appData())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        cameraApp()
        val profile = ownProfile()
        // the gallery gives a picked image
        changePicture(profile, 0) { Intent().setData(Uri.fromFile(png(File(app.cacheDir, "picked.png")))) }
        // The upload puts a URL in the store, and the test then waits for the Realm UserLocal
        // record to carry the same URL.
        waitUntil { picture("u1").isNotEmpty() }
        val fromGallery = picture("u1")
        waitUntil { Realm.getDefaultInstance().where(UserLocal::class.java).equalTo("id", "u1").findFirst()!!.profilePicture == fromGallery }
        // the camera writes the photo where the app asked
        changePicture(profile, 1) { asked ->
            val uri = asked.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            // The camera result has no data, so the photo is written under the external pictures
            // directory with the file name taken from the EXTRA_OUTPUT URI.
            png(File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), uri.lastPathSegment!!))
            null
        }
        // The second upload gives a URL different from the gallery one, under /media/.
        waitUntil { picture("u1") != fromGallery }
        assertTrue(picture("u1").contains("/media/"))
    }

    @Test
    fun aDeniedCameraIsToldAndNotOpened() {
        startBackend(appData())
        cameraApp()
        val profile = ownProfile()
        profile.findViewById<View>(R.id.iv_user_profile_picture).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 0)
        // Choosing the camera asks for permissions. The request is answered with every permission
        // denied, in an array as long as the permissions asked.
        val asked = shadowOf(profile).lastRequestedPermission
        profile.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitUntil { shows(profile, app.getString(R.string.str_message_permission_denied)) }
        // The denial message shows, and no image capture activity has been started.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(profile).nextStartedActivityForResult.intent.action)
    }
}
