/*
 * Shows one piece of media by choosing a viewer fragment and placing it in a single container.
 * onCreate creates and starts the presenter, then copies "contentId" and "contentUrl" from the
 * launching intent into a Bundle that is passed to whichever fragment is chosen. A non-empty URL
 * always goes to the image viewer; otherwise the stored content is loaded and its media type id
 * picks the image, slide or video viewer. The presenter is started in onCreate and finished in
 * onDestroy, so loadContent is only usable between those two calls.
 */
package br.com.norrorex.makaduevento.ui.screen.mediaViewer

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.ui.custom.components.imageViewer.ImageViewFragment
import br.com.norrorex.makaduevento.ui.custom.components.slideViewer.SlideViewerFragment
import br.com.norrorex.makaduevento.ui.custom.components.videoViewer.VideoViewerFragment
import br.com.norrorex.makaduevento.utils.MEDIA_TYPE_POSTER
import br.com.norrorex.makaduevento.utils.MEDIA_TYPE_SLIDES
import br.com.norrorex.makaduevento.utils.MEDIA_TYPE_VIDEO

class MediaViewerActivity : BaseActivity(), MediaViewerViewContract {
    override fun returnContext(): Context = this

    lateinit var mediaPresenter: MediaViewerPresenterContract
    override fun setPresenter(presenter: MediaViewerPresenterContract) {
        mediaPresenter = presenter
    }

    override fun activityName()= MediaViewerActivity::class.java.simpleName
    override fun hasBackButton() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_media_viewer)

        setPresenter(MediaViewerPresenter())
        // onStart must run before loadContent, because the lookup goes through the Realm instance
        // that onStart opens.
        mediaPresenter.onStart()
        val contentId = intent.getStringExtra("contentId")
        val contentUrl = intent.getStringExtra("contentUrl")

        val parameters = Bundle()
        parameters.putString("contentId", contentId)
        parameters.putString("contentUrl", contentUrl)

        // A URL skips the database lookup entirely, and an empty string is treated the same as no
        // URL.
        if(contentUrl != null && contentUrl.isNotEmpty() ) {
            showImage(parameters)
        }
        else{
            // Pick the viewer from the media type id of the stored content
            val mediaContent = mediaPresenter.loadContent(contentId)
            // An id that matches none of the three branches adds no fragment, so the container
            // stays empty.
            if (mediaContent.mediaType.id == MEDIA_TYPE_POSTER){
                showImage(parameters)
            }
            else if (mediaContent.mediaType.id == MEDIA_TYPE_SLIDES){
                // Only the slide viewer forces landscape; the image and video paths keep the
                // current orientation.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                parameters.putBoolean("contentRoot", mediaContent.children.isEmpty())
                showPresentation(parameters)
            }
            else if (mediaContent.mediaType.id == MEDIA_TYPE_VIDEO){
                showVideo(parameters)
            }
        }

    }

    fun showImage(parameters: Bundle) {
        val fragment = ImageViewFragment.getInstance(parameters)

        // replace swaps out whatever fragment is already in the container. commitAllowingStateLoss
        // lets the transaction run even after the activity state has been saved, though the change
        // may then be lost when the activity is restored.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container_media_viewer, fragment, fragment.returnTag())
                .commitAllowingStateLoss()
    }

    fun showPresentation(parameters: Bundle) {
        val fragment = SlideViewerFragment.getInstance(parameters)

        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container_media_viewer, fragment, fragment.returnTag())
                .commitAllowingStateLoss()
    }

    fun showVideo(parameters: Bundle) {
        val fragment = VideoViewerFragment.getInstance(parameters)

        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container_media_viewer, fragment, fragment.returnTag())
                .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        // Closes the Realm that was opened in onStart, so each activity holds exactly one open
        // instance.
        mediaPresenter.onFinish()
        super.onDestroy()
    }
}
