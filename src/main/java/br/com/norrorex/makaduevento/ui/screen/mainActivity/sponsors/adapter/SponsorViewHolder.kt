/*
 * Shows one sponsor row: its banner image (or a placeholder) and its name. The holder registers
 * itself as the root layout's click listener and sends row clicks to the OnRowClick callback as an
 * adapter position.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.sponsors.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.hasValue
import br.com.norrorex.makaduevento.utils.loadImage

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.android.synthetic.main.row_sponsor_item.view.*

import java.lang.ref.WeakReference

class SponsorViewHolder(itemView: View, override val firebaseAnalytics: FirebaseAnalytics, onItemClick: OnRowClick) : RecyclerView.ViewHolder(itemView), ClickTracked {

    /**
     * Held weakly, so the holder does not keep the callback owner alive; if it has been collected,
     * clicks are silently dropped.
     */
    val itemCLickWeakReference: WeakReference<OnRowClick> = WeakReference(onItemClick)

    fun bind(sponsor: SponsorDTOLocal) {
        with(itemView) {
            // Without a banner URL a fixed thumbnail is set explicitly, so a recycled row never
            // keeps the previous sponsor's image.
            if (hasValue(sponsor.bannerPictureUrl))
                loadImage(
                        sponsor.bannerPictureUrl,
                        this.iv_sponsor_banner_item_list,
                        context
                )
            else
                iv_sponsor_banner_item_list.setImageResource(R.drawable.img_thumbnail_image)

            tv_sponsor_name_item_list.text = sponsor.name
        }
    }

    init {
        itemView.ll_root_sponsor_item_view.setOnClickListener(this)
    }

    override fun callOnclick(v: View?) {
        // Only the root layout's id is handled; any other view, or a null view, does nothing.
        when (v?.id) {
            br.com.norrorex.makaduevento.sbc.R.id.ll_root_sponsor_item_view -> itemCLickWeakReference.get()?.onPositionClicked(adapterPosition)
        }
    }
}
