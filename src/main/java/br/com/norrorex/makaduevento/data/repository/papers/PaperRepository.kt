/*
 * Forwards paper operations from screens to PaperRepositoryNetwork, building a new network helper
 * for each call from the caller's context or the view contract's context. Only loadForum touches
 * local storage: it reads cached forum posts from Realm, starts the network request, closes Realm
 * and returns the cached list.
 */
package br.com.norrorex.makaduevento.data.repository.papers

import android.content.Context

import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.data.repository.papers.remote.PaperRepositoryNetwork
import br.com.norrorex.makaduevento.ui.custom.components.discussionForum.DiscussionForumViewContract
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.PaperViewContract
import br.com.norrorex.makaduevento.ui.screen.paperDetail.PaperDetailViewContract

import io.realm.Realm

class PaperRepository() {

    fun getPapersFromNetwork(eventId: String, paperViewContract: PaperViewContract, lockScreen: Boolean) =
        PaperRepositoryNetwork(paperViewContract.returnContext()).getPapers(eventId, paperViewContract, lockScreen)

    fun like(paperId: String, context: Context) =
        PaperRepositoryNetwork(context).like(paperId)

    fun unlike(paperId: String, context: Context) =
        PaperRepositoryNetwork(context).unlike(paperId)

    fun loadForum(paperId: String, viewContract: DiscussionForumViewContract): MutableList<PostLocal> {

        // Returns the locally cached posts while the network request refreshes them
        val realm = Realm.getDefaultInstance()
        // Matches posts whose discussionId equals the paper id, so a paper's forum posts are keyed
        // by the paper id itself.
        val result = realm.where(PostLocal::class.java)
                .equalTo("discussionId", paperId)
                .findAll()

        val list = result.toMutableList()

        // The request is subscribed asynchronously, so this call returns at once and the list
        // returned below holds what was cached before any response arrives.
        PaperRepositoryNetwork(viewContract.returnContext()).loadForum(paperId, viewContract)

        realm?.close()

        return list
    }

    fun postToForum(paperId: String, text: String, paperDetailViewContract: PaperDetailViewContract) {
        // lockScreen is always true here, unlike getPapersFromNetwork and loadPaper where the
        // caller chooses it.
        PaperRepositoryNetwork(paperDetailViewContract.returnContext()).postToForum(paperId, text, paperDetailViewContract, true)
    }

    fun loadPaper(paperId: String, lockScreen: Boolean, eventId: String, viewContract: PaperDetailViewContract) =
        PaperRepositoryNetwork(viewContract.returnContext()).loadPaper(paperId, lockScreen, eventId, viewContract)

}
