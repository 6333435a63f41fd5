/*
 * Runs the screen for writing a new post or editing an existing one, with an optional image
 * attached. onCreate sets up the presenter and reads the "postId" and "postBody" extras, and
 * prefills the screen only when both are present. The add-media button checks permissions and then
 * asks the presenter for the camera or the gallery. onActivityResult turns the returned image into
 * mediaBitmap on a background thread. The send button hands the body and mediaBitmap to sendPost
 * or editPost; the screen closes with RESULT_OK once the post is accepted. setPresenter must run
 * before anything touches the lateinit postPresenter.
 */
package br.com.norrorex.makaduevento.ui.screen.newPost

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.utils.loadImage
import br.com.norrorex.makaduevento.utils.snack

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.android.synthetic.main.activity_post.*

import org.jetbrains.anko.selector

class PostActivity : BaseActivity(), PostViewContract, ClickTracked {

    /**
     * Request codes tell results apart: onActivityResult matches CAMERA_REQUEST_CODE and
     * MEDIA_STORAGE_RESULT, while onRequestPermissionsResult routes only
     * MEDIA_PERMISSION_REQUEST_CODE to the presenter.
     */
    val MEDIA_PERMISSION_REQUEST_CODE = 999
    val MEDIA_STORAGE_RESULT = 998
    val CAMERA_REQUEST_CODE = 996

    /**
     * Read from the intent on first access, so it stays null when the caller passed no image URL.
     */
    val postMediaUrl: String? by lazy { intent.getStringExtra("postMediaUrl") }
    lateinit var postPresenter: PostPresenterContract
    /**
     * Written by the camera and gallery worker threads or by the Glide download in fillPostBody,
     * and passed to sendPost or editPost even when it is null.
     */
    var mediaBitmap: Bitmap? = null
    /**
     * A non-null value here makes the send button edit this post instead of creating a new one.
     */
    var postId: String? = null
    var postBody: String? = null
    override lateinit var firebaseAnalytics: FirebaseAnalytics


    override fun hasBackButton(): Boolean {
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun activityName(): String {
        return PostActivity::class.java.simpleName
    }

    override fun returnContext(): Context {
        return this
    }

    override fun returnActivityInstance(): AppCompatActivity {
        return this
    }

    override fun showPermissionNeededMessage() {
        Snackbar.make(getRootView(), getString(R.string.str_message_permission_denied), Snackbar.LENGTH_SHORT)
                .show()
    }

    override fun getRootView(): ViewGroup {
        return cl_new_post_root
    }

    /**
     * Both buttons wired in onCreate arrive here and are told apart by view id; any other id is
     * ignored.
     */
    override fun callOnclick(v: View?) {
        when (v?.id) {

            br.com.norrorex.makaduevento.sbc.R.id.cwb_add_media -> {

                // Selector index 0 takes a photo, and any other index goes to the gallery.
                val list = listOf("Tirar foto", "Buscar da galeria")
                selector("Adicionar mídia", list) { _, i ->

                    when (i) {

                        0 -> {
                            // The camera opens only when both CAMERA and WRITE_EXTERNAL_STORAGE
                            // are granted; if either is missing, the presenter requests both
                            // together under CAMERA_REQUEST_CODE.
                            if (ContextCompat.checkSelfPermission(returnContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(returnContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                                postPresenter.openCamera(CAMERA_REQUEST_CODE)
                            } else {

                                postPresenter.requestPermission(CAMERA_REQUEST_CODE,
                                        arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            }
                        }

                        else -> {
                            // Only READ_EXTERNAL_STORAGE is checked, but read and write are
                            // requested together, and the answer comes back under
                            // MEDIA_PERMISSION_REQUEST_CODE.
                            if (ContextCompat.checkSelfPermission(returnContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                                postPresenter.requestPermission(MEDIA_PERMISSION_REQUEST_CODE,
                                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))

                            } else {
                                postPresenter.openMediaChooser(MEDIA_STORAGE_RESULT)
                            }
                        }

                    }

                }

            }

            br.com.norrorex.makaduevento.sbc.R.id.iv_create_post_ask_question -> {
                // Editing also sends the selected event id from getSelectedEventId and the
                // non-null postId; creating sends only the image and the text.
                if (postId == null) {
                    this.postPresenter.sendPost(mediaBitmap, et_post_body_ask_question.text.toString())
                } else {
                    postPresenter.editPost(mediaBitmap, getSelectedEventId(returnContext()),
                            et_post_body_ask_question.text.toString(),
                            postId!!)
                }

                // returnToTimeline sets RESULT_OK and closes the screen once the post is accepted;
                // an empty post or a failed send leaves it open with its message.

            }
        }

    }

    /**
     * Back and toolbar up, through onSupportNavigateUp, both end here with RESULT_CANCELED.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    override fun showEmptyPostMessage() {

        Snackbar.make(cl_new_post_root, getString(R.string.str_message_picture_and_body_post_empty), Snackbar.LENGTH_SHORT)
                .show()

    }

    override fun showMediaAttachedMessage() {

        Snackbar.make(cl_new_post_root, getString(R.string.str_message_media_attached), Snackbar.LENGTH_SHORT)
                .show()

    }

    override fun showNotPostedMessage() {

        getRootView().snack(getString(R.string.str_message_error_post_not_sent))
    }

    override fun returnToTimeline() {

        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun showErrorOnAttachMediaMessage() {

        getRootView().snack(getString(R.string.str_message_error_media_not_attached))
    }

    /**
     * Sets the text at once, then, if a media URL exists, downloads it with Glide's blocking get
     * inside fromCallable on the io scheduler, so the main thread never waits. A non-cancelable
     * dialog blocks input until success or error.
     */
    override fun fillPostBody() {

        et_post_body_ask_question.setText(postBody)

        if (postMediaUrl != null) {

            val dialog = ProgressDialog(returnContext())
            dialog.setMessage(getString(R.string.str_adding_image_to_post))
            dialog.setCancelable(false)
            dialog.show()

            Observable.fromCallable {

                Glide.with(this)
                        .asBitmap()
                        .load(postMediaUrl)
                        .submit()
                        .get()

            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ successImage ->

                        dialog.dismiss()
                        // Runs on the main thread because of observeOn, so mediaBitmap is set
                        // before the user can send again.
                        mediaBitmap = successImage

                    }, {

                        // On a failed download mediaBitmap keeps its previous value, so the edit
                        // goes on without the old image.
                        dialog.dismiss()
                    })
        }
    }

    override fun fillUserFields(user: UserLocal) {

        // Skips the image load when profilePicture is an empty string; the name is set either way.
        if (user.profilePicture.isNotEmpty())
            user.profilePicture.loadImage(iv_current_user_image_ask_question, returnContext())

        tv_user_logged_name_ask_question.text = user.name
    }

    /**
     * The presenter receives MEDIA_STORAGE_RESULT, the code this activity matches for gallery
     * results in onActivityResult.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == MEDIA_PERMISSION_REQUEST_CODE) {
            postPresenter.handleOnRequestMediaPermissionResult(permissions, grantResults, MEDIA_STORAGE_RESULT)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            // The photo location comes from the presenter, not from the returned intent, and
            // resultCode is not consulted on this path.
            val stringUri = postPresenter.photoLocation
            val file = File(stringUri)
            val photoUri = Uri.fromFile(file)
            val progressDialog = ProgressDialog(returnContext())
            progressDialog.setMessage(getString(R.string.str_adding_image_to_post))
            progressDialog.setCancelable(false)
            progressDialog.show()

            // The image stream is read on a separate thread, and UI feedback returns through
            // runOnUiThread. A null mediaBitmap from attachMedia means the attach failed.
            object : Thread() {

                override fun run() {

                    mediaBitmap = postPresenter.attachMedia(contentResolver.openInputStream(photoUri))

                    runOnUiThread {
                        progressDialog.dismiss()

                        if (mediaBitmap != null) {

                            showMediaAttachedMessage()
                        } else {

                            showErrorOnAttachMediaMessage()
                        }
                    }


                }

            }.start()

        } else if (requestCode == MEDIA_STORAGE_RESULT) {

            // Only a completed pick carrying an intent is handled; data.data is the chosen item's
            // URI, opened through contentResolver.
            if (resultCode == RESULT_OK && data != null) {

                val mediaUri = data.data

                val progressDialog = ProgressDialog(returnContext())
                progressDialog.setMessage(getString(R.string.str_adding_image_to_post))
                progressDialog.setCancelable(false)
                progressDialog.show()

                object : Thread() {

                    override fun run() {

                        // ACTUALLY ATTACH THE MEDIA TO POST
                        mediaBitmap = postPresenter.attachMedia(contentResolver.openInputStream(mediaUri))

                        // The dialog is closed before the message, so the snackbar shows on an
                        // unblocked screen.
                        runOnUiThread {
                            progressDialog.dismiss()

                            if (mediaBitmap != null) {

                                showMediaAttachedMessage()
                            } else {

                                showErrorOnAttachMediaMessage()
                            }
                        }

                    }

                }.start()


            }

        } else {
            // Request codes not handled above pass to the superclass.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post)

        setSupportActionBar(tb_new_post)
        setActionBarBackArrow()

        // The presenter must be assigned before onStart is called, because postPresenter is
        // lateinit and would throw if read before assignment.
        setPresenter(PostPresenter(this))
        postPresenter.onStart()
        firebaseAnalytics = FirebaseAnalytics.getInstance(returnContext())

        cwb_add_media.findViewById<TextView>(R.id.tv_default).text = getString(R.string.btn_add_media)

        // Both views share this activity as their listener, so taps on either end up in one
        // handler.
        cwb_add_media.setOnClickListener(this)
        iv_create_post_ask_question.setOnClickListener(this)

        postId = intent.getStringExtra("postId")
        postBody = intent.getStringExtra("postBody")

        // The edit prefill runs only when both the id and the body extras are present.
        if (postId != null && postBody != null) {

            fillPostBody()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // This guard skips onFinish when onCreate never reached setPresenter, which avoids reading
        // an uninitialized lateinit.
        if (::postPresenter.isInitialized)
            postPresenter.onFinish()
    }

    /**
     * This is the only place that assigns postPresenter.
     */
    override fun setPresenter(presenter: PostPresenterContract) {
        postPresenter = presenter
    }

}
