/*
 * Displays one image in a zoomable ZoomageView, taken either from a URL argument or from locally
 * stored content found by id. onCreateView creates an ImageViewPresenter and starts it, which
 * opens the Realm used by the id lookup. onDestroy finishes the presenter to close that Realm.
 * Between those two points, onActivityCreated reads the arguments and loads the image.
 */
package br.com.norrorex.makaduevento.ui.custom.components.imageViewer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.utils.defaultContext
import br.com.norrorex.makaduevento.utils.loadImage

import com.jsibbold.zoomage.ZoomageView

class ImageViewFragment : BaseFragment(), ImageViewContract {

    lateinit var imageViewPresenter: ImageViewPresenterContract


    companion object {
        fun getInstance(bundle: Bundle? = null): ImageViewFragment {
            val imageViewFragment = ImageViewFragment()
            bundle?.let { imageViewFragment.arguments = it }
            return imageViewFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The presenter must be set before onStart runs, and onStart must run before
        // onActivityCreated calls loadContent.
        setPresenter(ImageViewPresenter(this))
        imageViewPresenter.onStart()

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        imageViewPresenter.onFinish()
    }

    override fun returnTag(): String {
        return ImageViewFragment::class.java.simpleName
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        rootView = inflater.inflate(R.layout.fragment_image_view, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val contentId = arguments?.getString("contentId")
        val contentUrl = arguments?.getString("contentUrl")

        // A non-empty contentUrl takes precedence, and contentId is consulted only when the URL is
        // null or empty. For example, contentUrl "" with contentId "a1" loads the url of the
        // stored content. If both are missing or empty, no image is loaded.
        if (contentUrl != null && contentUrl.isNotEmpty()) {
            loadImage(contentUrl, view!!.findViewById<ZoomageView>(R.id.iv_image_viewer), returnContext())
        } else {
            if (contentId != null && contentId.isNotEmpty()) {
                val contentLocal = imageViewPresenter.loadContent(contentId)

                loadImage(contentLocal.url, view!!.findViewById<ZoomageView>(R.id.iv_image_viewer), returnContext())
            }
        }

    }

    override fun returnContext(): Context = defaultContext(this)

    override fun setPresenter(presenter: ImageViewPresenterContract) {
        imageViewPresenter = presenter
    }
}
