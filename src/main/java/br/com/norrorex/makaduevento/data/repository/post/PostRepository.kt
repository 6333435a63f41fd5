/*
 * Turns post text and an optional image file into multipart request parts, then hands every post
 * and comment operation to a new PostRepositoryNetwork built from the contract's context. The text
 * is sent as a JSON object with a single text key inside a text/plain body. The file, if given,
 * becomes a form part named image. newPost picks an event or institution endpoint from the white
 * label and the selected event id, while the other methods forward their arguments as they are. No
 * state is kept between calls.
 */
package br.com.norrorex.makaduevento.data.repository.post

import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_ENTITY
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_EVENT
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabel
import br.com.norrorex.makaduevento.data.repository.post.remote.PostRepositoryNetwork
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.commentList.CommentViewContract
import br.com.norrorex.makaduevento.ui.screen.newPost.PostViewContract

import com.google.gson.Gson

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PostRepository : IPostRepository {

    override fun newPost(text: String, viewContract: PostViewContract,
                         whiteLabel: WhiteLabel, media: File?) {


        // When media is null, both body and image stay null, so the network call receives no image
        // part.
        val body = media?.let { RequestBody.create(MediaType.parse("image/*"), it) }
        val image = media?.let {
            // The part keeps the file's own name as its filename.
            body?.let { it1 -> MultipartBody.Part.createFormData("image", it.name, it1) }
        }
        val textParam: RequestBody = getTextParamPostTimeline(text)

        // A typeId that matches neither TYPE_EVENT nor TYPE_ENTITY matches no branch, so no
        // request is made.
        when (whiteLabel.typeId) {
            TYPE_EVENT -> PostRepositoryNetwork(viewContract.returnContext()).
                newPostEvent(viewContract.returnContext().getSelectedEventId(), textParam, image, viewContract)
            TYPE_ENTITY -> {
                // For an entity, a selected event wins: a non-empty selected event id posts to
                // that event. Only with no event selected and a non-null institution does the post
                // go to the institution; otherwise nothing is sent.
                if(viewContract.returnContext().getSelectedEventId() != ""){
                    PostRepositoryNetwork(viewContract.returnContext()).
                            newPostEvent(viewContract.returnContext().getSelectedEventId(), textParam, image, viewContract)
                } else if (whiteLabel.institution != null) {
                    PostRepositoryNetwork(viewContract.returnContext()).
                                newPostInstitution(whiteLabel.institution!!.id, textParam, image, viewContract)
                }
            }
        }
    }

    private fun getTextParamPostTimeline(text: String): RequestBody {
        val paramsPostTimeline = HashMap<String, String>()
        paramsPostTimeline["text"] = text
        // For text hello this gives {"text":"hello"}.
        val jsonPostTimeline = Gson().toJson(paramsPostTimeline)
        return RequestBody.create(MediaType.parse("text/plain"), jsonPostTimeline)
    }

    override fun getComments(postId: String, commentViewContract: CommentViewContract) {
        PostRepositoryNetwork(commentViewContract.returnContext()).
                getComments(postId, commentViewContract)
    }

    /**
     * The contract supplies only the context here; it is not passed on to likeComment, and the
     * same holds for unlikeComment.
     */
    override fun likeComment(postId: String, commentId: String,
                             commentViewContract: CommentViewContract) {
        PostRepositoryNetwork(commentViewContract.returnContext()).
                likeComment(postId, commentId)
    }

    override fun unlikeComment(postId: String, commentId: String,
                               commentViewContract: CommentViewContract) {
        PostRepositoryNetwork(commentViewContract.returnContext()).
                unlikeComment(postId, commentId)
    }


    override fun postComment(postId: String, comment: String,
                             commentViewContract: CommentViewContract) {
        PostRepositoryNetwork(commentViewContract.returnContext()).
                comment(postId, comment, commentViewContract, true)
    }

    /**
     * Builds the same text and image parts as newPost, then sends them with postId to
     * editPostEvent.
     */
    override fun editPost(eventId: String, postBody: String, viewContract: PostViewContract, postId: String, whiteLabelType: Int, media: File?) {
        val body = media?.let { RequestBody.create(MediaType.parse("image/*"), it) }
        val image = media?.let {
            body?.let { it1 -> MultipartBody.Part.createFormData("image", it.name, it1) }
        }
        val textParam: RequestBody = getTextParamPostTimeline(postBody)

        PostRepositoryNetwork(viewContract.returnContext()).editPostEvent(textParam, image, postId, viewContract)
    }

    /**
     * This is not declared in IPostRepository, so callers need the concrete class to load a single
     * post by postId and discussionId.
     */
    fun getPost(postId: String, discussionId: String, viewContract: CommentViewContract) {
        PostRepositoryNetwork(viewContract.returnContext()).getPost(postId, discussionId, viewContract)
    }
}
