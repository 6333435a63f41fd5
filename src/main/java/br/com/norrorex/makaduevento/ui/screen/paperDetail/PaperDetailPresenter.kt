/*
 * Presents one paper's detail screen by linking the view contract to the paper, content and
 * profile repositories. onStart must run before any other call, since it opens the Realm instance
 * that the cache lookup and the favorite toggle use. onFinish detaches listeners and closes that
 * instance. Network work is handed to the repositories along with the view contract or context, so
 * they report results back to the screen directly.
 */
package br.com.norrorex.makaduevento.ui.screen.paperDetail

import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.data.repository.content.remote.ContentRepositoryNetwork
import br.com.norrorex.makaduevento.data.repository.papers.PaperRepository
import br.com.norrorex.makaduevento.data.repository.user.profile.UserProfileRepository
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.services.providers.getUserToken

import io.realm.Realm

class PaperDetailPresenter(
        val viewContract: PaperDetailViewContract)
    : PaperDetailPresenterContract {

    /**
     * Set only in onStart; as a lateinit property, reading it before onStart throws
     * UninitializedPropertyAccessException.
     */
    lateinit var realm: Realm

    override fun onStart() {
        this.realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        // Listeners are removed while the instance is still open, and then the instance is closed
        // on the next line.
        realm.run { this.removeAllChangeListeners() }
        realm.run { this.close() }
    }

    override fun loadPaper(paperId: String) {
        // The cache is only checked for presence here; the repository gets a flag, for example
        // true when a PaperLocal with this id is stored.
        val isCached = loadPaperFromCache(paperId) != null
        PaperRepository().loadPaper(paperId, isCached, viewContract.returnContext().getSelectedEventId(), viewContract)
    }

    override fun likePaper(paperId: String) {
        PaperRepository().like(paperId, viewContract.returnContext())
    }

    override fun unlikePaper(paperId: String) {
        PaperRepository().unlike(paperId, viewContract.returnContext())
    }

    override fun loadPaperFromCache(paperId: String): PaperLocal? {
        // The single "id" entry becomes an equalTo filter on the query; findFirst returns null
        // when no stored paper matches.
        val searchMap = HashMap<String, String>()
        searchMap.put("id", paperId)
        val queryRealm = realm.where(PaperLocal::class.java)
        searchMap.entries.forEach { (key, value) -> queryRealm.equalTo(key, value) }
        return queryRealm.findFirst()
    }

    override fun addMediaToLibrary(mediaId: String) {
        val token = viewContract.returnContext().getUserToken()
        ContentRepositoryNetwork(viewContract.root, viewContract.returnContext()).addContentToLibrary(token, mediaId)
    }

    override fun removeContentFromLibray(mediaId: String) {
        val token = viewContract.returnContext().getUserToken()
        ContentRepositoryNetwork(viewContract.root, viewContract.returnContext()).removeContentFromLibrary(token, mediaId)
    }

    override fun updatePaper(paperLocal: PaperLocal) {
        // The flag is flipped inside a Realm transaction so the change to the managed object can
        // be written. For example, favorited true becomes false and an unlike request is sent for
        // that id.
        realm.executeTransaction {
            when (paperLocal.favorited) {
                true -> {
                    paperLocal.favorited = false
                    unlikePaper(paperLocal.id)
                }
                false -> {
                    paperLocal.favorited = true
                    likePaper(paperLocal.id)
                }
            }
        }
    }

    override fun loadUserImage() {
        val userLocal = UserProfileRepository(viewContract.root, viewContract.returnContext()).getUser()
        // If no stored user profile exists, the post image is left unchanged.
        userLocal?.let {
            viewContract.fillPostImage(it.profilePicture)
        }
    }

    override fun postToForum(paperId: String, text: String, paperDetailViewContract: PaperDetailViewContract) {
        // Uses the view contract passed as the argument, not the one held by this presenter.
        PaperRepository().postToForum(paperId, text, paperDetailViewContract)
    }
}
