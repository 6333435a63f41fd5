/*
 * Renders one comment row and turns taps on it into position-based callbacks. The holder keeps the
 * like, profile and delete callbacks through weak references and listens for clicks on the like
 * area, avatar and author name. callOnclick maps the tapped view id to a callback with the current
 * adapterPosition. bind fills the row and, from the logged-in user, decides whether to offer a
 * popup menu, whose delete item goes through actionsCommentMenu.
 */
package br.com.norrorex.makaduevento.ui.screen.commentList.adapter

import android.support.v7.widget.PopupMenu
import android.support.v7.widget.RecyclerView
import android.text.util.Linkify
import android.view.View

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.comment.CommentDTOLocal
import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.getUser
import br.com.norrorex.makaduevento.utils.handleLike
import br.com.norrorex.makaduevento.utils.hasValue
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.hideViews
import br.com.norrorex.makaduevento.utils.loadImage
import br.com.norrorex.makaduevento.utils.show
import br.com.norrorex.makaduevento.utils.showPopup
import br.com.norrorex.makaduevento.utils.toPostView

import com.google.firebase.analytics.FirebaseAnalytics

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.row_comment_item.view.*

import org.joda.time.DateTime

class CommentViewHolder(itemView: View, onLikeClicked: OnRowClick, onProfileClicked: OnRowClick,
                        onMenuDeleteClicked: OnRowClick, override val firebaseAnalytics: FirebaseAnalytics) : RecyclerView.ViewHolder(itemView), ClickTracked {

    /**
     * Once a referenced listener has been collected, get() returns null and the matching tap is
     * dropped.
     */
    val onLikeClickWeakReference: WeakReference<OnRowClick> = WeakReference<OnRowClick>(onLikeClicked)
    val onProfileClickWeakReference: WeakReference<OnRowClick> = WeakReference<OnRowClick>(onProfileClicked)
    val onMenuDeleteClickWeakReference: WeakReference<OnRowClick> = WeakReference<OnRowClick>(onMenuDeleteClicked)

    init {
        itemView.ll_like_hitbox.setOnClickListener(this)
        itemView.civ_user_picture.setOnClickListener(this)
        itemView.tv_user_name_post.setOnClickListener(this)
    }


    /**
     * adapterPosition is read at tap time, so after a removal shifts rows the callback still gets
     * the row's current index. The avatar and the name share the profile callback, and any other
     * id does nothing.
     */
    override fun callOnclick(v: View?) {
        when (v?.id) {
            br.com.norrorex.makaduevento.sbc.R.id.ll_like_hitbox -> onLikeClickWeakReference.get()?.onPositionClicked(adapterPosition)
            br.com.norrorex.makaduevento.sbc.R.id.civ_user_picture -> onProfileClickWeakReference.get()?.onPositionClicked(adapterPosition)
            br.com.norrorex.makaduevento.sbc.R.id.tv_user_name_post -> onProfileClickWeakReference.get()?.onPositionClicked(adapterPosition)
        }
    }


    fun bind(item: CommentDTOLocal)= with(itemView) {
        // Holders are reused, so these views are hidden on every bind rather than left to layout
        // defaults.
        hideViews(iv_cip_comment, v_separator, tv_cip_comment_count, tv_cip_comment, iv_verified_user, iv_pinned_icon_post)

        iv_cip_like_post.handleLike(item.liked, context)

        item.userPicture.loadImage(inc_user_data_comment.civ_user_picture, context)
        inc_user_data_comment.tv_user_name_post.text = item.userNamePosted
        inc_user_data_comment.tv_user_post_date.text = DateTime(item.dateCreated).toPostView(context.getString(R.string.str_ago))
        inc_interaction_comment.tv_cip_like_count.text = item.likeCount.toString()

        tv_comment_body.text = item.text
        Linkify.addLinks(tv_comment_body, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.MAP_ADDRESSES)

        //check Menu
        val userLogedID = getUserToken(context)
        // The comment's author gets the edit/delete menu. Otherwise a viewer whose user record is
        // verified gets delete only, and a missing user or null flag counts as unverified. Anyone
        // else gets 0, which hides the menu icon.
        val menuRes =
            when {
                (userLogedID == item.userId) -> R.menu.comment_actions_edit_delete
                (getUser(userLogedID)?.verified)?:false -> R.menu.comment_actions_delete
                else -> 0
            }
        if (menuRes.hasValue()) {
            iv_post_menu.show()
            // The listener captures this bind's menuRes and is replaced on each bind, so a
            // recycled row never shows an earlier comment's menu.
            iv_post_menu.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    context.showPopup(iv_post_menu, menuRes, actionsCommentMenu())
                }
            })
        } else {
            iv_post_menu.hide()
        }

    }

    internal fun actionsCommentMenu(): PopupMenu.OnMenuItemClickListener {
        // Every item click is reported as handled, but only the delete item triggers a callback,
        // using the position at tap time.
        return PopupMenu.OnMenuItemClickListener { clickItemMenu ->
            when (clickItemMenu?.itemId) {
                R.id.menu_delete_comment -> onMenuDeleteClickWeakReference.get()?.onPositionClicked(adapterPosition)
            }
            true
        }
    }
}
