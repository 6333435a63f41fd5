/*
 * Drives the discussion forum screen by sitting between its view contract, the repositories and a
 * Realm database. onStart opens the Realm and gives the view an empty list. loadDiscussion starts
 * watching Realm for the discussion's posts and fills the list from the paper or talk repository,
 * chosen by the type code. like and unlike send the change through the timeline repository and
 * also update the local post inside a Realm transaction. onStart must run before any other call,
 * and onFinish closes the Realm.
 */
package br.com.norrorex.makaduevento.ui.custom.components.discussionForum

import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.data.repository.papers.PaperRepository
import br.com.norrorex.makaduevento.data.repository.post.remote.PostRepositoryNetwork
import br.com.norrorex.makaduevento.data.repository.talks.TalkRepository
import br.com.norrorex.makaduevento.data.repository.timeline.TimelineRepository
import io.realm.Realm

class DiscussionForumPresenter(val viewContract: DiscussionForumViewContract) : DiscussionForumPresenterContract {


    /**
     * Set only in onStart and closed in onFinish, so using this presenter before onStart throws
     * UninitializedPropertyAccessException.
     */
    lateinit var realm: Realm
    private val DISCUSSION_TYPE_TALK = 1
    private val DISCUSSION_TYPE_PAPER = 2


    override fun onFinish() {
        realm.close()
    }

    override fun onStart() {
        realm = Realm.getDefaultInstance()
        viewContract.setUpDiscussionAdapter(ArrayList())

    }


    override fun loadDiscussion(discussionId: String, discussionType: Int) {

        var items: MutableList<PostLocal> = ArrayList()
        subscribe(discussionId)
        // Any type other than 1 or 2 leaves items empty, so the view's list is reset to nothing.
        when (discussionType) {

            DISCUSSION_TYPE_PAPER -> {
                items = PaperRepository().loadForum(discussionId, viewContract)

            }
            DISCUSSION_TYPE_TALK -> {
                items = TalkRepository(viewContract.root, viewContract.returnContext()).loadDiscussion(discussionId)

            }


        }

        viewContract.setUpDiscussionAdapter(items)

    }


    override fun like(postLocal: PostLocal) {

        TimelineRepository(viewContract.returnContext()).like(postLocal.id)
        // Realm requires edits to stored objects to happen inside a write transaction. For
        // example, a likeCount of 4 becomes 5 with liked set to true.
        realm.executeTransaction {
            postLocal.likeCount += 1
            postLocal.liked = true

        }

    }

    override fun unlike(postLocal: PostLocal) {
        TimelineRepository(viewContract.returnContext()).unlike(postLocal.id)
        realm.executeTransaction {
            // Not bounded below, so unliking a post whose count is already 0 gives -1.
            postLocal.likeCount -= 1
            postLocal.liked = false
        }

    }

    //notify change
    fun subscribe(discussionId: String) {

        val posts = realm.where(PostLocal::class.java).equalTo("discussionId", discussionId).findAll()

        // Fires whenever any stored post with this discussionId changes, and pushes a fresh list
        // copy to the view. Each loadDiscussion call registers a new listener on a new result set.
        posts.addChangeListener { _ ->

            viewContract.setDiscussionItems(posts.toMutableList())


        }


    }

    override fun reportPost(post: PostLocal, unapropriate: String) {
        val postRepository = PostRepositoryNetwork(viewContract.returnContext())
        postRepository.reportPost(post.id, unapropriate, viewContract)


    }

    override fun deletePost(index: Int, post: PostDTO, selectedEventId: String) {
        val postRepositoryNetwork = PostRepositoryNetwork(viewContract.returnContext())
        postRepositoryNetwork.deletePost(selectedEventId, post.id, index, viewContract)
    }


}
