/*
 * Binds one ContentLocal to a slide row and reports clicks on the row or its like icon as the
 * row's adapter position. The holder registers itself once, at creation, as the click listener for
 * both views, and callOnclick sends each click to the matching callback by view id. The owner must
 * map that position back to its own item.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentCategory.slidesAdapter

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.handleLike
import br.com.norrorex.makaduevento.utils.loadImage

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics

class ContentSlidesViewHolder(
    itemView: View,
    override val firebaseAnalytics: FirebaseAnalytics,
    val onLikeClicked: OnRowClick,
    val onItemClicked: OnRowClick
) : RecyclerView.ViewHolder(itemView), ClickTracked {
    init {
        itemView.findViewById<ConstraintLayout>(R.id.cl_slide_root).setOnClickListener(this)
        itemView.findViewById<ImageView>(R.id.iv_toggle_like_content).setOnClickListener(this)
    }

    fun bind(contentLocal: ContentLocal) {
        // Without children, the item's own thumbnail is shown, or the placeholder of a new row.
        if (contentLocal.children.isNotEmpty()) {
            // Without a thumbnail of its own, the first child's url is shown instead
            if (contentLocal.thumbnailUrl.isNullOrBlank()) {
                itemView.findViewById<ImageView>(R.id.iv_slide_content_thumbnail_content).apply {
                    // Needs a non-null first child with a non-null url; the !! throws otherwise.
                    loadImage(contentLocal.children[0]?.url!!, this, itemView.context)
                }
            } else {
                itemView.findViewById<ImageView>(R.id.iv_slide_content_thumbnail_content).apply {
                    loadImage(contentLocal.thumbnailUrl,this,itemView.context)
                }
            }
        } else {
            itemView.findViewById<ImageView>(R.id.iv_slide_content_thumbnail_content).apply {
                Glide.with(itemView.context).clear(this)
                setImageResource(R.drawable.img_thumbnail_image)
                loadImage(contentLocal.thumbnailUrl, this, itemView.context)
            }
        }
        itemView.findViewById<TextView>(R.id.tv_slide_content_description_item).apply { text = contentLocal.description }

        itemView.findViewById<TextView>(R.id.tv_slide_content_owner_item).apply { text = contentLocal.speaker.name }

        itemView.findViewById<ImageView>(R.id.iv_toggle_like_content).apply {
            handleLike(this, contentLocal.favorited, itemView.context)
        }
    }
    override fun callOnclick(v: View?) {
        // A null view or any other id matches nothing, so the click is ignored.
        when (v?.id) {
            br.com.norrorex.makaduevento.sbc.R.id.iv_toggle_like_content -> onLikeClicked.onPositionClicked(adapterPosition)
            br.com.norrorex.makaduevento.sbc.R.id.cl_slide_root -> onItemClicked.onPositionClicked(adapterPosition)
        }
    }
}
