/*
 * Presenter for a post's comment screen that applies each user action to the local Realm database
 * and sends it to the backend through repositories, which report back to the view contract.
 * onStart must run before any other method because it opens the Realm instance they all read and
 * write; onFinish closes it. Local changes (like flags, like and comment counts, deletions) are
 * made right after the remote call is issued, without waiting for its result. loadPostBody shows
 * the cached post first, then requests a fresh copy.
 */
package br.com.norrorex.makaduevento.ui.screen.commentList

import br.com.norrorex.makaduevento.data.model.backendDTO.response.comment.CommentDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.data.repository.comment.CommentRepositoryNetwork
import br.com.norrorex.makaduevento.data.repository.post.PostRepository
import br.com.norrorex.makaduevento.data.repository.post.remote.PostRepositoryNetwork
import io.realm.Realm
import io.realm.RealmResults

class CommentPresenter(val viewContract: CommentViewContract) :
    CommentPresenterContract {

    /**
     * Valid only between onStart and onFinish; before onStart the lateinit property is unset and
     * access throws, and after onFinish the instance is closed.
     */
    lateinit var realm: Realm

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        realm.close()
    }

    override fun makeComment(postId: String, comment: String) {
        val repo = PostRepository()
        repo.postComment(postId, comment, viewContract)
        incrementCommentCount(postId)
    }

    fun incrementCommentCount(postId: String) {
        val map = HashMap<String, String>()
        map.put("id", postId)
        // One equalTo is chained per map entry; with the single id entry this matches the cached
        // post whose id equals postId.
        var query = realm.where(PostLocal::class.java)
        for ((key, value) in map) {
            query = query.equalTo(key, value)
        }
        val result = query.findFirst()
        // When the post is not cached locally, the count stays unchanged and the view is not
        // refreshed.
        if (result != null) {
            realm.executeTransaction {
                result.commentCount++
            }
            viewContract.fillPostData(result)
        }
    }

    override fun togglePostLike(postLocal: PostLocal?) {
        // The remote call is chosen from the like state before the transaction below flips it, so
        // a liked post gets unlikePost.
        PostRepositoryNetwork(viewContract.returnContext()).run { if (postLocal!!.liked) unlikePost(postLocal.id) else likePost(postLocal.id) }
        postLocal?.let {
            realm.executeTransaction {
                postLocal.liked = !postLocal.liked
                // Example: liked false with likeCount 4 becomes liked true with likeCount 5.
                if (postLocal.liked)
                    postLocal.likeCount++
                else
                    postLocal.likeCount--
            }
            viewContract.setPostCounters(postLocal)
        }
    }

    override fun likeComment(postId: String, comment: CommentDTOLocal) {
        PostRepository().likeComment(postId, comment.id, viewContract)
        realm.executeTransaction {
            comment.likeCount++
            comment.liked = true
        }
    }

    override fun unlikeComment(postId: String, comment: CommentDTOLocal) {
        PostRepository().unlikeComment(postId, comment.id, viewContract)
        realm.executeTransaction {
            comment.likeCount--
            comment.liked = false
        }
    }

    override fun loadPostBody(postId: String, discussionId: String) {
        realm.where(PostLocal::class.java).equalTo("id", postId).findFirst()?.let {
            viewContract.fillPostData(it)
        }
        PostRepository().getPost(postId, discussionId, viewContract)
    }

    override fun loadComments(postId: String) {
        PostRepository().getComments(postId, viewContract)
    }

    override fun deleteComment(commentId: String) {
        // Every local comment with this id is removed in one transaction before the backend delete
        // request is sent.
        val comments: RealmResults<CommentDTOLocal> = realm
            .where(CommentDTOLocal::class.java)
            .equalTo("id", commentId)
            .findAll()
        realm.executeTransaction {
            comments.deleteAllFromRealm()
        }
        CommentRepositoryNetwork(viewContract.returnContext()).delete(commentId)

    }

}
