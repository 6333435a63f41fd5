/*
 * Shows a discussion's posts as a vertical list and turns row taps into presenter calls or screen
 * launches. onCreate attaches a DiscussionForumPresenter. onViewCreated starts it, reads
 * discussionId and discussionType from the arguments, and calls refreshForum to request the load.
 * The presenter calls back through the view contract to build the adapter, swap items, scroll or
 * show snackbars. Every row handler looks its post up by adapter index at tap time.
 */
package br.com.norrorex.makaduevento.ui.custom.components.discussionForum

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.commentList.CommentActivity
import br.com.norrorex.makaduevento.ui.screen.newPost.PostActivity
import br.com.norrorex.makaduevento.ui.screen.userProfile.UserProfileActivity
import br.com.norrorex.makaduevento.utils.NEW_POST_FOR_RESULT
import br.com.norrorex.makaduevento.utils.POST_REPORT_UNAPROPRIATE
import br.com.norrorex.makaduevento.utils.buildAlertOptions
import br.com.norrorex.makaduevento.utils.defaultContext
import br.com.norrorex.makaduevento.utils.restoreScrollFirstPosition
import br.com.norrorex.makaduevento.utils.setDecorator
import br.com.norrorex.makaduevento.utils.snack

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.android.synthetic.main.fragment_discussion_forum.*

class DiscussionForumFragment : BaseFragment(), DiscussionForumViewContract {

    lateinit var discussionAdapter: DiscussionPostAdapter
    lateinit var discussionPresenter: DiscussionForumPresenterContract

    // Empty until onViewCreated reads the arguments, and while empty refreshForum requests
    // nothing.
    var discussionId: String = ""
    var discussionType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so discussionPresenter is already set when onStart is called
        // there.
        setPresenter(DiscussionForumPresenter(this))
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Returns whatever rootView holds after the base call; setView is what assigns it.
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        discussionPresenter.onStart()
        // Both reads fall back to defaults when the key or the whole arguments bundle is missing,
        // e.g. getInstance() with no bundle gives "" and 0.
        discussionId = arguments?.getString("discussionId", "") ?: ""
        discussionType = arguments?.getInt("discussionType", 0) ?: 0
        // Must follow the argument reads, since refreshForum checks discussionId.
        refreshForum()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers a destroy before setPresenter has run, where reading the lateinit field
        // would throw.
        if (this::discussionPresenter.isInitialized) discussionPresenter.onFinish()
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        val view = inflater.inflate(
            R.layout.fragment_discussion_forum, container, false
        )
        rootView = view
    }

    override fun returnTag(): String {
        return DiscussionForumFragment::class.java.simpleName
    }

    override fun returnContext(): Context = defaultContext()

    override fun setPresenter(presenter: DiscussionForumPresenterContract) {
        discussionPresenter = presenter
    }

    override fun setUpDiscussionAdapter(items: MutableList<PostLocal>) {
        rv_discussion_forum.layoutManager = LinearLayoutManager(returnContext(), RecyclerView.VERTICAL, false)
        rv_discussion_forum.isNestedScrollingEnabled = false

        setDecorator(
            rv_discussion_forum,
            returnContext(),
            R.drawable.shape_line_horizontal_white,
            1
        )

        // Builds a new adapter on each call, replacing the previous one; onLikeClick and
        // onCommentClick are getters that create a new listener object every time they are read.
        discussionAdapter = DiscussionPostAdapter(
            items,
            onLikeClick,
            onCommentClick,
            onUserClick(),
            menuReportPost(),
            menuEditPost(),
            menuDeletePost(),
            FirebaseAnalytics.getInstance(returnContext())
        )
        rv_discussion_forum.adapter = discussionAdapter
    }

    override fun onUserClick(): OnRowClick = object :
        OnRowClick {
        override fun onPositionClicked(index: Int) {
            val itemAt: PostLocal = discussionAdapter.getItemAt(index)
            val intent = Intent(returnContext(), UserProfileActivity::class.java)
            intent.putExtra("userId", itemAt.userId)
            startActivity(intent)
        }
    }

    fun menuEditPost(): OnRowClick = object :
        OnRowClick {
        override fun onPositionClicked(index: Int) {
            val itemAt: PostLocal = discussionAdapter.getItemAt(index)
            val intent = Intent(returnContext(), PostActivity::class.java)
            intent.putExtra("postId", itemAt.id)
            intent.putExtra("postBody", itemAt.text)

            // Only the first media URL is sent, and the extra is left out entirely for posts
            // without media.
            if(itemAt.medias.isNotEmpty()) intent.putExtra("postMediaUrl", itemAt.medias[0].url)

            // Launched for a result under NEW_POST_FOR_RESULT, unlike the comment screen below.
            startActivityForResult(intent, NEW_POST_FOR_RESULT)
        }
    }

    fun menuReportPost(): OnRowClick = object :
        OnRowClick {
        override fun onPositionClicked(index: Int) {
            val itemAt: PostLocal = discussionAdapter.getItemAt(index)
            // The post is captured before the dialog opens, so the report targets that post; only
            // option 0 calls reportPost, with POST_REPORT_UNAPROPRIATE, and any other choice makes
            // no call.
            buildAlertOptions(
                returnContext(), R.string.str_message_report_option, R.array.str_report_options_array_selector,
                DialogInterface.OnClickListener { di, i ->
                    if (i == 0) discussionPresenter.reportPost(itemAt, POST_REPORT_UNAPROPRIATE)
                }).show()
        }
    }

    fun menuDeletePost() : OnRowClick = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            val itemAt = discussionAdapter.getItemAt(index)
            // Passes the row index together with a PostDTO built from the post and the currently
            // stored selected event id.
            discussionPresenter.deletePost(index, PostDTO(itemAt), getSelectedEventId(returnContext()))
        }
    }

    override val onLikeClick: OnRowClick get() = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            val itemAt = discussionAdapter.getItemAt(index)
            // Picks unlike or like from the liked flag the post has before the tap, then redraws
            // that row right after the presenter call returns.
            if(itemAt.liked) discussionPresenter.unlike(itemAt)
            else discussionPresenter.like(itemAt)
            discussionAdapter.notifyItemChanged(index)
        }
    }

    override val onCommentClick: OnRowClick get() = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            val itemAt = discussionAdapter.getItemAt(index)
            val intent = Intent(returnContext(), CommentActivity::class.java)
            intent.putExtra("postId", itemAt.id)
            intent.putExtra("discussionId", discussionId)
            // Uses the context's startActivity rather than the fragment's, so no result comes back
            // to this fragment.
            returnContext().startActivity(intent)
        }
    }

    override fun reportSentMessage() {
        root.snack(getString(R.string.str_message_error_report_sent))
    }

    override fun reportNotSentMessage() {
        root.snack(getString(R.string.str_message_error_report_not_sent))
    }

    override fun setDiscussionItems(items: MutableList<PostLocal>) {
        // Needs setUpDiscussionAdapter to have run first, or the lateinit adapter throws.
        discussionAdapter.setItens(items)
    }

    override fun scrollToTop() {
        restoreScrollFirstPosition(rv_discussion_forum)
    }

    override fun refreshForum() {
        // Does nothing while discussionId is empty, e.g. for a fragment made without a
        // discussionId argument.
        if(discussionId.isNotEmpty()) {
            discussionPresenter.loadDiscussion(discussionId, discussionType)
            scrollToTop()
        }
    }

    override val root: ViewGroup get() = fl_discussion_forum_container_root
    override fun showMessagePostDeleted(idRemoved: Int) {
    }

    override fun showMessagePostNotDeleted() {
    }

    companion object {
        /**
         * Arguments are set only for a non-null bundle; otherwise the fragment keeps an empty id
         * and type 0, and refreshForum loads nothing.
         */
        fun getInstance(bundle: Bundle? = null): DiscussionForumFragment {
            val fragment = DiscussionForumFragment()
            if(bundle != null) fragment.arguments = bundle
            return fragment
        }
    }
}
