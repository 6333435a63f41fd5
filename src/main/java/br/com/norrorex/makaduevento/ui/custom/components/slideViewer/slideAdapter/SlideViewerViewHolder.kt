/*
 * One slide page. A tap on its image reaches callOnclick, which reports the holder's adapter
 * position to the OnRowClick. bind loads the slide's url into that same image, so the view that
 * shows the slide is also the one that takes the tap.
 */
package br.com.norrorex.makaduevento.ui.custom.components.slideViewer.slideAdapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.loadImage

import com.google.firebase.analytics.FirebaseAnalytics

import java.lang.ref.WeakReference

class SlideViewerViewHolder(
    itemView: View,
    override val firebaseAnalytics: FirebaseAnalytics,
    onItemClick: OnRowClick
) : RecyclerView.ViewHolder(itemView), ClickTracked {

    /**
     * Weak, so the holder does not keep the listener alive. Once the listener has been collected,
     * get() returns null and taps do nothing.
     */
    val onItemWeakReference = WeakReference<OnRowClick>(onItemClick)

    init {
        // The holder, as ClickTracked, is the image's listener; set once per holder, not on each
        // bind.
        itemView.findViewById<ImageView>(R.id.iv_slide_viewer_item).setOnClickListener(this)
    }

    override fun callOnclick(v: View?) {
        if (v?.id == R.id.iv_slide_viewer_item) {
            // adapterPosition is -1 (NO_POSITION) while the row is being removed or is not laid
            // out yet, and that value is passed on as is.
            onItemWeakReference.get()?.onPositionClicked(adapterPosition)
        }
    }

    fun bind(slide: ContentLocal) {
        // The ImageView is looked up on each bind; slide.url goes to loadImage with the row's
        // context.
        loadImage(slide.url, itemView.findViewById<ImageView>(R.id.iv_slide_viewer_item), itemView.context)
    }
}
