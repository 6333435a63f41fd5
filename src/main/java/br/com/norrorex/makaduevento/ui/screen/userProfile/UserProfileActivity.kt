/*
 * Shows one user's profile and lets the signed-in user edit it when the displayed id equals the
 * stored user token; any other profile is shown read-only, with a button that opens a chat with
 * that user. onCreate reads the id, creates the presenter and asks it to load the profile, and the
 * presenter calls back into fillFields and setImage. Tapping the picture opens a gallery-or-camera
 * dialog, which either requests permissions or asks the presenter to launch a picker. The
 * permission and activity-result callbacks then route back through the same request codes, and the
 * picked image ends in presenterContract.uploadImage.
 */
package br.com.norrorex.makaduevento.ui.screen.userProfile

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.services.background.LoadImageFromGallery
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.screen.chat.ChatActivity
import br.com.norrorex.makaduevento.utils.buildAlertOptions
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.loadImage
import br.com.norrorex.makaduevento.utils.persistImage
import br.com.norrorex.makaduevento.utils.show

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics

import io.realm.RealmList

import kotlinx.android.synthetic.main.activity_user_profile.*

import java.io.File
import java.lang.ref.WeakReference

@SuppressLint("Registered")
class UserProfileActivity: BaseActivity(), UserProfileViewContract, ClickTracked {


    /**
     * Overrides a property declared by a supertype; it stays uninitialised until onCreate assigns
     * it.
     */
    override lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Assigned only through setPresenter; any use before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenterContract: UserProfilePresenterContract
    /**
     * Id of the profile on screen, compared with getUserToken() to decide whether it is the user's
     * own profile; it is empty until onCreate reads the extra.
     */
    var profileId = ""

    /**
     * Each code tags both a permission request and the picker launched after it, so
     * onRequestPermissionsResult and onActivityResult route on the same values; the two must stay
     * distinct.
     */
    val MEDIA_REQUEST_CODE = 999
    val CAMERA_REQUEST_CODE = 998
    /**
     * Set by fillFields and passed to ChatActivity; the send-message listener is attached in that
     * same method, so this is filled before that click can happen.
     */
    var userNameShowed = ""

    override fun onClick(view: View?) {
        super.onClick(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)
        setSupportActionBar(toolbar_profile)
        setActionBarBackArrow()
        // The presenter has to exist before loadProfileToScreen and setScreenComponents below use
        // presenterContract.
        setPresenter(UserProfilePresenter(this, this))
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // The caller supplies the profile id under the "userId" extra.
        profileId = intent.getStringExtra("userId")
        presenterContract.loadProfileToScreen(profileId)
        // This runs after profileId is set, because setScreenComponents compares it with the
        // token.
        setScreenComponents()
    }

    override fun setScreenComponents() {
        // On the user's own profile both the picture and the edit button open the source dialog;
        // otherwise only the edit button is hidden and the picture gets no listener.
        if (profileId == returnContext().getUserToken()){
            iv_user_profile_picture.setOnClickListener(this)
            iv_edit_profile_picture_button.setOnClickListener(this)
        } else {
            iv_edit_profile_picture_button.hide()
        }
    }

    override fun onStart() {
        super.onStart()
        presenterContract.onStart()
    }

    override fun returnActivityInstance(): Activity {
        return this
    }

    /**
     * `which` is the row index in R.array.str_image_array_image_selector: 0 leads to the gallery,
     * 1 to the camera. The gallery path checks only the write permission but requests read and
     * write together, while the camera needs both CAMERA and write storage before it opens.
     */
    override fun displayImageSourceOption(): AlertDialog {
        return returnContext().buildAlertOptions(
            R.string.str_image_source_selector,
            R.array.str_image_array_image_selector,
            DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    0 -> {
                        if (ContextCompat.checkSelfPermission(
                                returnContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            != PackageManager.PERMISSION_GRANTED
                        ){
                            presenterContract.requestPermission(
                                MEDIA_REQUEST_CODE,
                                arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            )
                        } else {
                            presenterContract.openMediaChooser(MEDIA_REQUEST_CODE)
                        }
                    }
                    1 -> {
                        if (ContextCompat.checkSelfPermission(
                                returnContext(), Manifest.permission.CAMERA
                            ) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(
                                returnContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED) {
                            presenterContract.openCamera(CAMERA_REQUEST_CODE)
                        } else {
                            presenterContract.requestPermission(
                                CAMERA_REQUEST_CODE,
                                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            )
                        }
                    }
                }
            })
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The save menu is only inflated for the user's own profile, so
        // R.id.menu_save_user_profile is never selectable on someone else's.
        return if (profileId == returnContext().getUserToken()) {
            menuInflater.inflate(R.menu.user_profile_activity, menu)
             true
        } else {
            super.onCreateOptionsMenu(menu)
        }
    }

    /**
     * A new dialog is built on every tap. tv_default lives inside inc_send_message_button and only
     * receives this listener when another user's profile is shown.
     */
    override fun callOnclick(v: View?) {
        when(v?.id){
            R.id.iv_user_profile_picture -> {
                displayImageSourceOption().show()
            }
            R.id.iv_edit_profile_picture_button -> {
                displayImageSourceOption().show()
            }
            R.id.tv_default -> {
                val intent = Intent(returnContext(), ChatActivity::class.java)
                intent.putExtra("userNameChat", userNameShowed)
                intent.putExtra("userIdChat", profileId)
                startActivity(intent)
            }

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty grantResults array, as when the request is cancelled, is ignored for every
        // request code.
        if(grantResults.isNotEmpty()){
            when(requestCode) {
                MEDIA_REQUEST_CODE -> {
                    // The presenter decides from the grant arrays whether to open the media
                    // chooser or report the denial.
                    presenterContract.handleOnRequestMediaPermissionResult(
                        arrayOf(*permissions),
                        grantResults,
                        MEDIA_REQUEST_CODE
                    )
                }
                CAMERA_REQUEST_CODE -> {
                    presenterContract.handleOnCameraPermissionResult(arrayOf(*permissions), grantResults, CAMERA_REQUEST_CODE)
                }
                else -> {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            MEDIA_REQUEST_CODE -> {
                // Both a successful result and an Intent are required. LoadImageFromGallery
                // decodes the selected content stream and shows it in the picture view, which is
                // held weakly so a destroyed screen isn't retained. Its callback persists the
                // bitmap to a file and uploads it.
                if(resultCode == RESULT_OK && data !== null){
                    LoadImageFromGallery(
                    this,
                    WeakReference(iv_user_profile_picture)
                ) { bitmap ->
                        val file = persistImage(
                            bitmap,
                            returnContext()
                        )
                        presenterContract.uploadImage(file)
                    }
                        .execute(contentResolver.openInputStream(data.data))
                }
            }
            CAMERA_REQUEST_CODE -> {
                if(resultCode == RESULT_OK){
                    // The path comes from the presenter, which has to have recorded it when
                    // openCamera launched the capture. The file is displayed with Glide and then
                    // uploaded.
                    val photoLocation: String = presenterContract.photoLocation
                    val file = File(photoLocation)
                    Glide.with(returnContext()).load(file).into(iv_user_profile_picture)
                    presenterContract.uploadImage(file)
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }

    }

    /**
     * This returns true for every item, including those passed to super. Saving sends the update,
     * shows the snackbar and then leaves the screen without waiting for the update's outcome.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.menu_save_user_profile -> {
                presenterContract.updateUser(buildUserUpdate())
                showSavedInfo()
                onBackPressed()
            }
            else -> super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun showPermissionNeededMessage() {
        Snackbar.make(getRoot(), getString(R.string.str_message_permission_denied), Snackbar.LENGTH_SHORT).show()
    }


    override fun showSavedInfo() {
        Snackbar.make(getRoot(), getString(R.string.str_message_profile_updated), Snackbar.LENGTH_SHORT).show()

    }

    /**
     * The record is keyed by the signed-in user's token rather than profileId; the two are equal
     * here because saving is only offered on the user's own profile. For example, with no stored
     * profile the picture becomes "" and verified becomes false. The remaining fields are filled
     * with 0 and two empty RealmLists.
     */
    override fun buildUserUpdate(): UserLocal {
        val userToken = returnContext().getUserToken()
        val eventKey = returnContext().getSelectedEventId()
        val oldProfile = presenterContract.loadProfile(userToken)
        val name = tiet_name_user_profile.text.toString()
        val email = tiet_email_user_profile.text.toString()
        val phone = tiet_phone_user_profile.text.toString()
        val jobTitle = tiet_job_title_user_profile.text.toString()
        val enterpriseInstitution = tiet_enterprise_institution_user_profile.text.toString()
        val surname = tiet_surname_user_profile.text.toString()
        val presentation: String = et_presentation.text.toString()
        val profileUpdate = UserLocal(
                userToken,
                eventKey,
                name,
                surname,
                phone,
                email,
                enterpriseInstitution,
                jobTitle,
                presentation,
                oldProfile?.profilePicture ?: "",
                oldProfile?.verified ?: false,
                0,
                RealmList(),
                RealmList()
            )
        return profileUpdate
    }

    override fun returnContext(): Context {
        return this
    }

    override fun setPresenter(presenter: UserProfilePresenterContract) {
        this.presenterContract = presenter
    }

    @SuppressLint("SetTextI18n")
    override fun fillFields(profile: UserLocal) {

        // This feeds the name passed to ChatActivity from callOnclick.
        userNameShowed = profile.name
        tiet_name_user_profile.setText(profile.name)
        tiet_email_user_profile.setText(profile.email)
        tiet_phone_user_profile.setText(profile.phoneNumber)
        tiet_job_title_user_profile.setText(profile.jobTitle)
        tiet_enterprise_institution_user_profile.setText(profile.enterpriseInstitution)
        tiet_surname_user_profile.setText(profile.surname)
        et_presentation.setText(profile.description)
        // For another user's profile every text field is disabled and the send-message button is
        // shown; for the user's own profile that button is hidden.
        if (profile.id != returnContext().getUserToken()){
            tiet_name_user_profile.isEnabled = false
            tiet_email_user_profile.isEnabled = false
            tiet_phone_user_profile.isEnabled = false
            tiet_job_title_user_profile.isEnabled = false
            tiet_enterprise_institution_user_profile.isEnabled = false
            tiet_surname_user_profile.isEnabled = false
            et_presentation.isEnabled = false

            inc_send_message_button.show()
            // The same tv_default view is looked up twice, once for the click listener and once
            // for the label.
            inc_send_message_button
                .findViewById<TextView>(R.id.tv_default)
                    .setOnClickListener(this)
            inc_send_message_button
                .findViewById<TextView>(R.id.tv_default)
                .text = getString(R.string.str_send_message)
        } else {
            inc_send_message_button.hide()
        }

    }

    /**
     * Anchor view for both snackbars.
     */
    override fun getRoot(): ViewGroup {
        return cl_user_profile_root
    }

    override fun activityName(): String {
        return UserProfileActivity::class.java.simpleName
    }

    /**
     * loadImage is a String extension that takes the picture value and loads it into the profile
     * view.
     */
    override fun setImage(profilePicture: String) {
        profilePicture.loadImage(iv_user_profile_picture, returnContext())
    }

    override fun hasBackButton(): Boolean = true



}
