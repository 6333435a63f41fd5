/*
 * Looks up stored content by id in a Realm instance that onStart opens and onFinish closes, so
 * loadContent works only between those two calls.
 */
package br.com.norrorex.makaduevento.ui.custom.components.imageViewer

import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal

import io.realm.Realm

class ImageViewPresenter(val imageViewContract: ImageViewContract) : ImageViewPresenterContract {

    lateinit var realm: Realm

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        realm.close()
    }

    override fun loadContent(contentId: String): ContentLocal {

        // Returns the first match on the id field, or a new empty ContentLocal when none exists,
        // so callers never receive null.
        val contentLocal = realm.where(ContentLocal::class.java).equalTo("id", contentId).findFirst()
        if (contentLocal != null) {
            return contentLocal
        }

        return ContentLocal()
    }


}
