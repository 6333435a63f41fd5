/*
 * Binds one carousel row by loading the item's thumbnail and reports taps on the row's root
 * layout. The root layout uses this holder as its click listener, and callOnclick passes taps to
 * the listener as the adapter position, not as the item.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.carouselAdapter

import android.support.v7.widget.RecyclerView
import android.view.View
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.websocket.CarouselItem
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.loadImage
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.android.synthetic.main.row_carousel_item.view.*
import java.lang.ref.WeakReference

class CarouselViewHolder(itemView: View, override val firebaseAnalytics: FirebaseAnalytics,
                         onClickItem: OnRowClick)
    : RecyclerView.ViewHolder(itemView), ClickTracked {

    /**
     * Held weakly, so the holder does not keep the listener alive; once it is collected, clicks
     * are silently dropped.
     */
    val onItemClick: WeakReference<OnRowClick> = WeakReference(onClickItem)

    init {
        itemView.ll_carroussel_root_item.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
    }

    override fun callOnclick(v: View?) {
        when (v?.id) {
            R.id.ll_carroussel_root_item -> {
                // adapterPosition can be -1 while the row is being removed or laid out, and is
                // passed on unchanged.
                onItemClick.get()?.onPositionClicked(adapterPosition)
            }
        }
    }

    /**
     * Only the thumbnail is shown; other item fields are not read here.
     */
    fun bind(item: CarouselItem) = with(itemView) {
        loadImage(item.thumbnail, iv_carousel_item, context)
    }
}
