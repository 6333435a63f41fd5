/*
 * Shows one poster row and turns taps on the row or on its like icon into position callbacks. The
 * holder sets itself as the click listener for both views, and callOnclick sends each tap by view
 * id to the matching listener. bind fills the image, description, speaker name and like state each
 * time the row is reused.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentCategory.posterAdapter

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

import com.google.firebase.analytics.FirebaseAnalytics

import java.lang.ref.WeakReference

class ContentPosterViewHolder(
    itemView: View,
    onLikeClick: OnRowClick,
    onItemClick: OnRowClick,
    override val firebaseAnalytics: FirebaseAnalytics
) : RecyclerView.ViewHolder(itemView), ClickTracked {

    /**
     * Held weakly so rows do not keep the listeners alive. Once a listener is collected, get
     * returns null and the tap is ignored.
     */
    val onLikeWeakReference = WeakReference<OnRowClick>(onLikeClick)
    val onItemWeakReference = WeakReference<OnRowClick>(onItemClick)

    init {
        itemView.findViewById<ConstraintLayout>(R.id.cl_slide_root).setOnClickListener(this)

        itemView.findViewById<ImageView>(R.id.iv_toggle_like_content).setOnClickListener(this)
    }

    override fun callOnclick(v: View?) {
        // Ids are resolved against the flavor's resource class
        when (v?.id) {
            br.com.norrorex.makaduevento.sbc.R.id.cl_slide_root -> {
                // adapterPosition is the row's current place in the adapter, or
                // RecyclerView.NO_POSITION when the row is not bound to one.
                onItemWeakReference.get()?.onPositionClicked(this.adapterPosition)
            }
            br.com.norrorex.makaduevento.sbc.R.id.iv_toggle_like_content -> {
                onLikeWeakReference.get()?.onPositionClicked(this.adapterPosition)
            }
        }
    }

    fun bind(contentLocal: ContentLocal) {
        loadImage(
            contentLocal.url,
            itemView.findViewById<ImageView>(R.id.iv_slide_content_thumbnail_content),
            itemView.context
        )
        itemView.findViewById<TextView>(R.id.tv_slide_content_description_item).text =
            contentLocal.description
        itemView.findViewById<TextView>(R.id.tv_slide_content_owner_item).text =
            contentLocal.speaker.name
        // The icon shows the favorited flag as it is at bind time, so it changes only when the row
        // is bound again.
        itemView.findViewById<ImageView>(R.id.iv_toggle_like_content).handleLike(
            contentLocal.favorited,
            itemView.context
        )
    }
}
