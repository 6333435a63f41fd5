/*
 * Looks up stored content by id through a default Realm instance that stays open from onStart
 * until onFinish. loadContent needs onStart to have run first, and it returns an empty
 * ContentLocal when no record matches the id.
 */
package br.com.norrorex.makaduevento.ui.screen.mediaViewer

import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import io.realm.Realm

class MediaViewerPresenter : MediaViewerPresenterContract {

    lateinit var realm: Realm

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun loadContent(contentId: String): ContentLocal {
        return realm.where(ContentLocal::class.java).equalTo("id", contentId).findFirst()
                ?: ContentLocal()
    }

    override fun onFinish() {
        realm.close()
    }
}
