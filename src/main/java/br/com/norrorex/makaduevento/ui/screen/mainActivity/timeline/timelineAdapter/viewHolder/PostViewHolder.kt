/*
 * Fills one timeline row from a PostDTO and sends taps on that row to callbacks. The init block
 * makes this holder the click listener for five views. callOnclick then matches the tapped view's
 * id to one of four weakly held callbacks and passes the row's adapter position. Each call to bind
 * sets every visibility toggle and the background on all branches, so nothing carries over from
 * the post the reused row showed before. The post menu's listener comes from actionsPostMenu and
 * sends report, edit or delete choices with the position at tap time.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.viewHolder

import android.graphics.Color
import android.support.v7.widget.PopupMenu
import android.text.util.Linkify
import android.view.View

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.data.model.enum_.PostType
import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.PostViewHolderBase
import br.com.norrorex.makaduevento.utils.getUser
import br.com.norrorex.makaduevento.utils.handleLike
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.loadImage
import br.com.norrorex.makaduevento.utils.show
import br.com.norrorex.makaduevento.utils.showPopup
import br.com.norrorex.makaduevento.utils.toPostView
import br.com.norrorex.makaduevento.utils.checkPermissionToComment

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.item_post.view.*
import kotlinx.android.synthetic.main.include_user_data_post.view.*

import org.joda.time.DateTime

@Suppress("DEPRECATION")
class PostViewHolder(itemView: View, toggleLikeClicked: OnRowClick,
                     onCommentClicked: OnRowClick, onMediaClick: OnRowClick,
                     onUserClick: OnRowClick, val onReportItemClicked: OnRowClick
                     , val onEditItemClicked: OnRowClick, val onDeleteItemClicked: OnRowClick,
                     override val firebaseAnalytics: FirebaseAnalytics) :
    PostViewHolderBase(toggleLikeClicked, onCommentClicked, itemView), ClickTracked {

    /**
     * These override the base class properties with strong references to the like and comment
     * callbacks, but callOnclick reads the weak references below instead.
     */
    override var toggleLikeClicked: OnRowClick = toggleLikeClicked
    override var onCommentClicked: OnRowClick = onCommentClicked

    /**
     * If a callback behind one of these has been garbage collected, get() returns null and
     * callOnclick quietly drops the tap.
     */
    var toggleLikeReference: WeakReference<OnRowClick> = WeakReference(toggleLikeClicked)
    var commentReference: WeakReference<OnRowClick> = WeakReference(onCommentClicked)
    var mediaReference: WeakReference<OnRowClick> = WeakReference(onMediaClick)
    var userClickReference: WeakReference<OnRowClick> = WeakReference(onUserClick)

    /**
     * The user picture and the user name both reach the user callback in callOnclick, so five
     * views map to four callbacks.
     */
    init {
        itemView.ll_like_hitbox.setOnClickListener(this)
        itemView.ll_comment_hitbox.setOnClickListener(this)
        itemView.civ_user_picture.setOnClickListener(this)
        itemView.iv_post_image.setOnClickListener(this)
        itemView.tv_user_name_post.setOnClickListener(this)
    }


    fun bind(post: PostDTO) {
        itemView.tv_post_body.text = post.text

        Linkify.addLinks(itemView.tv_post_body, Linkify.ALL)

        // A featured colour takes priority over the pinned gray, so a pinned post with
        // featuredColor "#FF0000" is red. Color.parseColor throws IllegalArgumentException on a
        // string it cannot parse.
        when {
            post.featuredColor.isNotEmpty() -> itemView.setBackgroundColor(Color.parseColor(post.featuredColor))
            post.postType == PostType.PINNED.id -> itemView.setBackgroundColor(itemView.resources.getColor(R.color.gray_2))
            else -> itemView.setBackgroundColor(itemView.resources.getColor(R.color.white))
        }

        when {
            // Only the first media item is shown, however many the post has.
            post.medias.size > 0 -> {
                itemView.iv_post_image.show()
                Glide.with(itemView.context)
                        .load(post.medias[0].url)
                        .into(itemView.iv_post_image)
            }
            else -> itemView.iv_post_image.hide()
        }

        when {
            post.userVerified -> itemView.iv_verified_user.show()
            else -> itemView.iv_verified_user.hide()
        }

        when {
            // The comment controls depend on a context-wide permission check, not on the post, so
            // every row shows them or every row hides them.
            itemView.context.checkPermissionToComment() -> {
                itemView.v_separator.show()
                itemView.ll_comment_hitbox.show()
                itemView.tv_cip_comment_count.show()
            }
            else -> {
                itemView.tv_cip_comment_count.hide()
                itemView.v_separator.hide()
                itemView.ll_comment_hitbox.hide()
            }
        }

        when {
            post.postType == PostType.PINNED.id -> itemView.inc_user_data_post.iv_pinned_icon_post.show()
            else -> itemView.inc_user_data_post.iv_pinned_icon_post.hide()
        }

        // apply returns its non-null receiver, so the placeholder is set only when userPicture is
        // null.
        post.userPicture?.apply {
            loadImage(itemView.civ_user_picture, itemView.context)
        } ?: itemView.civ_user_picture.setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_placeholder_picture))
        itemView.tv_user_name_post.text = post.userNamePosted
        // The relative text such as "5 min" plus the localized "ago" string is built by toPostView
        // from this DateTime.
        val dt = DateTime(post.datePosted)
        val postDate = dt.toPostView(itemView.context.getString(R.string.str_ago))
        itemView.tv_user_post_date.text = postDate

        itemView.iv_cip_like_post.handleLike(post.liked, itemView.context)
        itemView.tv_cip_like_count.text = post.likeCount.toString()
        itemView.tv_cip_comment_count.text = post.commentCount.toString()

        val userToken = itemView.context.getUserToken()

        // Author may edit or delete, verified users may delete, everyone else may only report
        val menu = when {
            userToken == post.userId -> R.menu.post_actions_edit_delete
            // A null result from getUser counts as not verified and falls through to the report
            // menu.
            getUser(userToken)?.verified == true -> R.menu.post_actions_delete
            else -> R.menu.post_actions_report
        }

        // The listener is replaced on every bind, so the captured menu always matches the post
        // currently shown.
        itemView.iv_post_menu.setOnClickListener { view ->
            itemView.context.showPopup(view, menu, actionsPostMenu())
        }
    }

    /**
     * A null view or an id not listed here gives no callback. adapterPosition is read at tap time.
     * RecyclerView reports -1 (NO_POSITION) while the row is being removed, and that value is
     * passed on unchanged.
     */
    override fun callOnclick(v: View?) {
        val click: OnRowClick? = when (v?.id) {
            br.com.norrorex.makaduevento.sbc.R.id.ll_like_hitbox -> toggleLikeReference.get()
            br.com.norrorex.makaduevento.sbc.R.id.ll_comment_hitbox -> commentReference.get()
            br.com.norrorex.makaduevento.sbc.R.id.iv_post_image -> mediaReference.get()
            br.com.norrorex.makaduevento.sbc.R.id.civ_user_picture, br.com.norrorex.makaduevento.sbc.R.id.tv_user_name_post -> userClickReference.get()
            else -> null
        }

        click?.onPositionClicked(adapterPosition)
    }

    /**
     * The report, edit and delete callbacks are held strongly, unlike the weak references used for
     * row taps.
     */
    internal fun actionsPostMenu() =
            PopupMenu.OnMenuItemClickListener { item ->
                when (item?.itemId) {
                    R.id.menu_report_post -> onReportItemClicked.onPositionClicked(adapterPosition)
                    R.id.menu_edit_post -> onEditItemClicked.onPositionClicked(adapterPosition)
                    R.id.menu_delete_post -> onDeleteItemClicked.onPositionClicked(adapterPosition)
                }
                // Returning true marks every menu click as handled, even for item ids not matched
                // above.
                true
            }

}
