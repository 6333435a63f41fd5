/*
 * Fills one row of a discussion-forum list from a PostLocal and turns taps on that row into
 * callbacks that carry the row's adapter position. The constructor makes this holder the click
 * listener for the like, comment, avatar and name views, and callOnclick picks the matching
 * callback by view id. bind writes the text, icons and images for the current post and attaches
 * the overflow menu, whose report item is handled by actionsPostMenu. Listeners are set once in
 * init, while bind runs again each time the holder is reused for another post.
 */
package br.com.norrorex.makaduevento.ui.custom.components.discussionForum

import android.support.v7.widget.PopupMenu
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.hideViews
import br.com.norrorex.makaduevento.utils.loadImage
import br.com.norrorex.makaduevento.utils.show
import br.com.norrorex.makaduevento.utils.showPopup
import br.com.norrorex.makaduevento.utils.toPostView

import com.google.firebase.analytics.FirebaseAnalytics

import de.hdodenhof.circleimageview.CircleImageView

import org.joda.time.DateTime

class DiscussionPostViewHolder(itemview: View,
                               override val firebaseAnalytics: FirebaseAnalytics,
                               val onLikeClick: OnRowClick,
                               val onCommentClick: OnRowClick,
                               val onUserClick: OnRowClick,
                               val onReportItemClicked: OnRowClick,
                               val onEditItemClicked: OnRowClick,
                               val onDeleteItemClicked: OnRowClick) : RecyclerView.ViewHolder(itemview), ClickTracked {

    /**
     * The holder itself is passed as the click listener, and this happens once per holder, so bind
     * does not have to re-register these views.
     */
    init {
        itemview.findViewById<LinearLayout>(R.id.ll_like_hitbox).setOnClickListener(this)
        itemview.findViewById<LinearLayout>(R.id.ll_comment_hitbox).setOnClickListener(this)
        itemView.findViewById<CircleImageView>(R.id.civ_user_picture).setOnClickListener(this)
        itemview.findViewById<TextView>(R.id.tv_user_name_post).setOnClickListener(this)
    }

    /**
     * Holders are recycled, so every branch below sets its view state explicitly: red or gray
     * heart, badge shown or hidden, placeholder or loaded picture, image shown or hidden. This
     * keeps nothing from the previously bound post visible.
     */
    fun bind(post: PostLocal) {
        // The pinned icon is hidden for every post bound through this holder.
        hideViews(itemView.findViewById<ImageView>(R.id.iv_pinned_icon_post))
        itemView.findViewById<TextView>(R.id.tv_post_body).text = post.text
        when (post.liked) {
            true -> {
                itemView.findViewById<ImageView>(R.id.iv_cip_like_post).setImageDrawable(itemView.context.getDrawable(R.drawable.ic_heart_red))
            }
            false -> {
                itemView.findViewById<ImageView>(R.id.iv_cip_like_post).setImageDrawable(itemView.context.getDrawable(R.drawable.ic_heart_gray))
            }
        }
        when (post.userVerified) {
            true -> itemView.findViewById<ImageView>(R.id.iv_verified_user).show()
            false -> itemView.findViewById<ImageView>(R.id.iv_verified_user).hide()
        }

        val time = DateTime(post.datePosted)
        // toPostView formats the posting time using the localized "ago" string.
        itemView.findViewById<TextView>(R.id.tv_user_post_date).text = time.toPostView(itemView.context.getString(R.string.str_ago))
        // This looks the id up across the whole row and takes the first match. The same count is
        // written again below through the interaction include.
        itemView.findViewById<TextView>(R.id.tv_cip_like_count).text = post.likeCount.toString()
        // Both a null and an empty picture fall back to the placeholder. That means the else
        // branch only ever sees a non-empty value, and its elvis default is never used.
        if (post.userPicture.isNullOrEmpty()) {
            itemView.findViewById<View>(R.id.inc_user_data_post).findViewById<CircleImageView>(R.id.civ_user_picture).setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_placeholder_picture))
        } else {
            loadImage(post.userPicture ?: "", itemView.findViewById<View>(R.id.inc_user_data_post).findViewById<CircleImageView>(R.id.civ_user_picture), itemView.context)
        }

        itemView.findViewById<View>(R.id.inc_user_data_post).findViewById<TextView>(R.id.tv_user_name_post).text = post.userNamePosted
        itemView.findViewById<View>(R.id.inc_interaction_post).findViewById<TextView>(R.id.tv_cip_like_count).text = post.likeCount.toString()
        itemView.findViewById<View>(R.id.inc_interaction_post).findViewById<TextView>(R.id.tv_cip_comment_count).text = post.commentCount.toString()

        // Only the first media is displayed. A post with three medias shows medias[0], and a post
        // with none hides the image view.
        if (post.medias.size == 0) {
            itemView.findViewById<ImageView>(R.id.iv_post_image).hide()
        } else {
            itemView.findViewById<ImageView>(R.id.iv_post_image).visibility = View.VISIBLE
            val url = post.medias[0].url
            loadImage(url, itemView.findViewById<ImageView>(R.id.iv_post_image), itemView.context)
        }

        // A fresh listener is attached on every bind. The popup it opens routes item clicks
        // through actionsPostMenu.
        itemView.findViewById<ImageView>(R.id.iv_post_menu).setOnClickListener { v: View ->
            itemView.context.showPopup(v, R.menu.post_actions_report, actionsPostMenu())
        }
    }

    /**
     * Returning true marks every menu click as handled, including item ids that have no branch.
     */
    private fun actionsPostMenu() = PopupMenu.OnMenuItemClickListener {
        when (it?.itemId) {
            R.id.menu_report_post -> onReportItemClicked.onPositionClicked(adapterPosition)
            R.id.menu_edit_post -> { }
        }
        true
    }

    /**
     * adapterPosition is read at click time, so the callback gets the row's current position.
     * RecyclerView reports NO_POSITION while the item is being removed. Taps on the picture and on
     * the name both go to onUserClick.
     */
    override fun callOnclick(v: View?) {
        when (v?.id) {
            br.com.norrorex.makaduevento.sbc.R.id.ll_like_hitbox -> onLikeClick.onPositionClicked(adapterPosition)
            br.com.norrorex.makaduevento.sbc.R.id.ll_comment_hitbox -> onCommentClick.onPositionClicked(adapterPosition)
            br.com.norrorex.makaduevento.sbc.R.id.civ_user_picture -> onUserClick.onPositionClicked(adapterPosition)
            br.com.norrorex.makaduevento.sbc.R.id.tv_user_name_post -> onUserClick.onPositionClicked(adapterPosition)
        }
    }
}
