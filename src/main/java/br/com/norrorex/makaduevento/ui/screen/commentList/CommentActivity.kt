/*
 * Shows one discussion-forum post with its comments, and lets the user comment, like the post or a
 * comment, delete a comment and open a poster's profile. onCreate reads postId and discussionId
 * from the intent, builds the presenter and adapter, and asks the presenter for the comments and
 * the post body. The presenter answers through fillPostData, setPostCounters and setCommentList.
 * postLocal is the state these callbacks share with the click branches: until a post arrives,
 * profile and like taps on the header do nothing. Taps go to ClickTracked's default onClick, and
 * callOnclick picks the action by view id.
 */
package br.com.norrorex.makaduevento.ui.screen.commentList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.response.comment.CommentDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.data.model.enum_.PostType
import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.commentList.adapter.CommentAdapter
import br.com.norrorex.makaduevento.ui.screen.userProfile.UserProfileActivity
import br.com.norrorex.makaduevento.utils.getUser
import br.com.norrorex.makaduevento.utils.handleLike
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.loadImage
import br.com.norrorex.makaduevento.utils.setDecorator
import br.com.norrorex.makaduevento.utils.show
import br.com.norrorex.makaduevento.utils.showSoftKeyboard
import br.com.norrorex.makaduevento.utils.snack
import br.com.norrorex.makaduevento.utils.toPostView

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.android.synthetic.main.activity_comment.*

import org.joda.time.DateTime

class CommentActivity : BaseActivity(), CommentViewContract, ClickTracked {


    override fun returnCurrentFocus(): View = this.currentFocus

    override fun hasBackButton() = false
    override fun activityName() = this::class.java.simpleName

    /**
     * Set by setPresenter in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commentPresenter: CommentPresenterContract
    override lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var commentAdapter: CommentAdapter
    /**
     * Each is null when its intent extra is absent.
     */
    var postId: String? = null
    var discussionId: String? = null
    /**
     * Latest post received from the presenter; replaced by both fillPostData and setPostCounters.
     */
    var postLocal: PostLocal? = null

    /**
     * Passes the tap to ClickTracked's default implementation rather than handling it here.
     */
    override fun onClick(v: View?) {
        super<ClickTracked>.onClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment)

        setSupportActionBar(findViewById<Toolbar>(R.id.tb_chat_list))
        setActionBarCloseButton()

        // Must come before onStart and the load calls, since they all go through the lateinit
        // commentPresenter.
        setPresenter(CommentPresenter(this))
        commentPresenter.onStart()

        postId = intent.getStringExtra("postId")
        discussionId = intent.getStringExtra("discussionId")

        firebaseAnalytics = FirebaseAnalytics.getInstance(returnContext())

        // Built before loading starts, so setCommentList always finds an adapter to fill.
        setUpAdapter()

        // Both ids are needed; if either extra is missing, nothing is requested and the screen
        // stays empty.
        if (postId != null && discussionId != null) {
            commentPresenter.loadComments(postId!!)
            commentPresenter.loadPostBody(postId!!, discussionId!!)
        }

        iv_post_question_talk_detail.setOnClickListener(this)
        ll_like_hitbox.setOnClickListener(this)
        civ_user_picture.setOnClickListener(this)
        tv_user_name_post.setOnClickListener(this)
        ll_comment_hitbox.setOnClickListener(this)

        val userId = getUserToken(returnContext())
        val user = getUser(userId)

        // Falls back to an empty string when there is no stored user or the user has no picture,
        // so loadImage never gets null.
        val picture = user?.profilePicture ?: ""
        loadImage(picture, civ_user_image_post, returnContext())


        inc_new_comment.findViewById<EditText>(R.id.et_post_to_forum).hint = getString(R.string.str_hint_write_your_comment)

        // The post menu is hidden on this screen.
        inc_post_comment_list.findViewById<ImageView>(R.id.iv_post_menu).hide()
    }


    override fun loadComments(postId: String) {
        commentPresenter.loadComments(postId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home button, drawn as a close icon by setActionBarCloseButton, acts as
            // back.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun setActionBarCloseButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
    }

    override fun onDestroy() {
        super.onDestroy()
        commentPresenter.onFinish()
    }

    override fun callOnclick(v: View?) {
        when (v?.id) {
            R.id.iv_post_question_talk_detail -> {
                // Empty input only shows a required-field snackbar. Otherwise the text is copied
                // with toString before the field is cleared, so clearing does not change the sent
                // comment. postId!! throws if the activity was opened without that extra.
                if (et_post_to_forum.text.isNotEmpty()) {
                    commentPresenter.makeComment(postId!!, et_post_to_forum.text.toString())
                    et_post_to_forum.text.clear()
                } else getRoot().snack(returnContext().getString(R.string.str_message_required_field))

            }
            R.id.civ_user_picture -> {
                if (postLocal != null) {
                    val intent = Intent(returnContext(), UserProfileActivity::class.java)
                    intent.putExtra("userId", postLocal?.userId)
                    startActivity(intent)
                }
            }
            // Opens the same profile as a tap on the poster's picture.
            R.id.tv_user_name_post -> {
                if (postLocal != null) {
                    val intent = Intent(returnContext(), UserProfileActivity::class.java)
                    intent.putExtra("userId", postLocal?.userId)
                    startActivity(intent)
                }

            }
            R.id.ll_like_hitbox -> {
                if (postLocal != null)
                    commentPresenter.togglePostLike(postLocal!!)
            }
            // Focuses the comment field and opens the keyboard.
            R.id.ll_comment_hitbox -> {
                showSoftKeyboard(et_post_to_forum, returnContext())
            }
        }
    }


    /**
     * Updates only the like icon and like count, and caches the post so the next like tap sends
     * the current liked state.
     */
    override fun setPostCounters(postLocal: PostLocal) {
        this.postLocal = postLocal
        iv_cip_like_post.handleLike(postLocal.liked, returnContext())
        tv_cip_like_count.text = postLocal.likeCount.toString()
    }

    /**
     * The row is removed from the adapter right after the delete request is issued, without
     * waiting for the presenter's result.
     */
    fun onMenuDeleteClickHandler(): OnRowClick = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            val comment = commentAdapter.getItemAt(index)
            commentPresenter.deleteComment(comment.id)
            commentAdapter.removeItemAt(index)
        }
    }

    fun onProfileClickHandler(): OnRowClick = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            val comment = commentAdapter.getItemAt(index)
            val intent = Intent(returnContext(), UserProfileActivity::class.java)
            intent.putExtra("userId", comment.userId)
            startActivity(intent)
        }
    }

    /**
     * Picks like or unlike from the comment's current liked flag, then redraws the row at once.
     */
    fun onCommentToggleLikeClickHandler(): OnRowClick = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            val comment = commentAdapter.getItemAt(index)
            if (comment.liked) {
                commentPresenter.unlikeComment(postId!!, comment)
            } else {
                commentPresenter.likeComment(postId!!, comment)
            }
            commentAdapter.notifyItemChanged(index)
        }
    }

    override fun setUpAdapter() {
        // Starts with an empty list. The three handlers are passed in the order like, profile,
        // delete, and each looks up its row by adapter position.
        commentAdapter = CommentAdapter(mutableListOf(), onCommentToggleLikeClickHandler(), onProfileClickHandler(), onMenuDeleteClickHandler(), returnContext())
        rv_comment_list.layoutManager = LinearLayoutManager(returnContext(), LinearLayoutManager.VERTICAL, false)
        rv_comment_list.adapter = commentAdapter
        // Draws the given drawable as a divider between rows.
        rv_comment_list.setDecorator(returnContext(), R.drawable.shape_line_horizontal_white, 1)
    }

    override fun fillPostData(post: PostLocal) {
        postLocal = post
        // Only the first media item is shown.
        if (post.medias.isNotEmpty()) {
            val urlPostImagemFisrt = post.medias[0].url
            loadImage(urlPostImagemFisrt, iv_post_image, returnContext())
        }

        if (post.userVerified) iv_verified_user.show() else iv_verified_user.hide()
        // The pin icon shows only when postType equals PostType.PINNED.id.
        if (post.postType == PostType.PINNED.id) iv_pinned_icon_post.show() else iv_pinned_icon_post.hide()
        tv_post_body.text = post.text
        // datePosted is wrapped in a Joda DateTime and shown as a relative time using the
        // localized "ago" string.
        tv_user_post_date.text = DateTime(post.datePosted).toPostView(getString(R.string.str_ago))
        tv_user_name_post.text = post.userNamePosted
        loadImage(post.userPicture ?: "", civ_user_picture, returnContext())
        tv_cip_like_count.text = post.likeCount.toString()
        tv_cip_comment_count.text = post.commentCount.toString()
        iv_cip_like_post.handleLike(post.liked, returnContext())
    }

    override fun setCommentList(items: List<CommentDTOLocal>) {
        // Replaces the adapter's items with the loaded comments.
        commentAdapter.setItens(items)
    }

    /**
     * Serves as the anchor for snackbars such as the required-field message.
     */
    override fun getRoot(): ViewGroup = rl_comment_activity_root

    override fun returnContext(): Context = this

    override fun setPresenter(presenter: CommentPresenterContract) {
        this.commentPresenter = presenter
    }


}
