/*
 * Fills the content category screen and handles its actions through a Realm instance that is
 * opened in onStart and closed in onFinish. load picks a cached list from ContentRepository by tab
 * name or by media type and gives it to the view. loadContent and toggleLikedContent read and
 * write Realm objects, so they must run between onStart and onFinish. playFeaturedVideo opens the
 * media viewer with the content id as an extra.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentCategory

import android.content.Intent

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.data.repository.content.ContentRepository
import br.com.norrorex.makaduevento.ui.screen.mediaViewer.MediaViewerActivity
import br.com.norrorex.makaduevento.utils.emptyGUID

import io.realm.Realm

class ContentCategoryPresenter (val viewContract: ContentCategoryViewContract) :
    ContentCategoryPresenterContract {

    /**
     * Set only in onStart, and any use before that throws because the property is lateinit.
     */
    lateinit var realm: Realm

    override fun load(eventId: String, mediaName: String, mediaType: String) {
        // A media type equal to emptyGUID means there is no type filter, so the tab name picks the
        // list by matching the localized tab strings, and a name that matches neither tab sets no
        // data.
        if (mediaType == emptyGUID) {
            when {
                mediaName == viewContract.returnContext().getString(R.string.str_general_tab) ->
                    viewContract.setScreenData(ContentRepository().loadCache(eventId))
                mediaName == viewContract.returnContext().getString(R.string.str_favorites_tab) ->
                    viewContract.setScreenData(
                        ContentRepository().loadFavoritesCache(eventId)
                    )
                else -> {
                }
            }
        } else {
            // Any other media type loads the cache filtered by that type, whatever mediaName
            // holds.
            viewContract.setScreenData(ContentRepository().loadMediaTypeCache(eventId, mediaType))
        }
    }

    /**
     * Returns null when no ContentLocal has that id.
     */
    override fun loadContent(contentId: String) =
        realm.where(ContentLocal::class.java).equalTo("id", contentId).findFirst()

    override fun playFeaturedVideo(id: String) {
        val intentFeatured = Intent(viewContract.returnContext(), MediaViewerActivity::class.java)
        intentFeatured.putExtra("contentId", id)
        viewContract.returnContext().startActivity(intentFeatured)
    }

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        // Listeners are removed before the close so that none stay registered on the closed
        // instance.
        realm.removeAllChangeListeners()
        realm.close()
    }

    /**
     * Both branches flip favorited inside a transaction, because Realm lets managed objects be
     * written only there. The value before the flip picks the repository call: true becomes false
     * and the content is removed from the library.
     */
    override fun toggleLikedContent(content: ContentLocal) {
        if (content.favorited) {
            realm.executeTransaction { content.favorited = !content.favorited }
            ContentRepository().removeContentFromLibrary(
                content.id,
                viewContract.getRootView(),
                viewContract.returnContext()
            )
        } else {
            realm.executeTransaction { content.favorited = !content.favorited }
            ContentRepository().addContentToLibrary(
                content.id,
                viewContract.getRootView(),
                viewContract.returnContext()
            )
        }
    }
}
