/*
 * Looks up content by id in the default Realm instance. onStart opens that instance and onFinish
 * closes it, so loadContent works only between the two calls.
 */
package br.com.norrorex.makaduevento.ui.custom.components.videoViewer

import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal

import io.realm.Realm

class VideoViewerPresenter : VideoViewerPresenterContract {
    lateinit var realm: Realm


    override fun loadContent(contentId:String): ContentLocal {
        // Returns a new empty ContentLocal when no record matches the id, never null.
        return realm.where(ContentLocal::class.java).equalTo("id", contentId).findFirst()?:ContentLocal()
    }

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        realm.close()
    }

}
