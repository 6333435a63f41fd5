/*
 * Holds one event row, with the whole row view as its click target. A click goes through
 * ClickTracked's callOnclick to the list's OnRowClick with the row's adapter position at that
 * moment. bind shows the banner and title for each event and always hides the remove icon. The
 * listener is held only through a weak reference, so the holder does not keep it alive.
 */
package br.com.norrorex.makaduevento.ui.screen.eventList.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.loadImage

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.android.synthetic.main.row_event_item.view.*

import java.lang.ref.WeakReference

class EventListViewHolder(itemView: View,
                          listner: OnRowClick,
                          override val firebaseAnalytics: FirebaseAnalytics) :
        RecyclerView.ViewHolder(itemView),
        ClickTracked {

    var reference = WeakReference(listner)
    init { itemView.setOnClickListener(this) }

    fun bind(event: EventDTOLocal) {
        // Only load a banner when there is a non-empty URL, otherwise clear the image
        val bannerUrl = event.bannerUrl
        if (bannerUrl != null && bannerUrl.isNotEmpty()) {
            bannerUrl.loadImage(itemView.iv_event_banner, itemView.context)
        } else {
            // Recycled holders keep their previous image, so the transparent resource stops an
            // earlier event's banner from showing on an event without one.
            itemView.iv_event_banner.setImageResource(R.color.transparent)
        }
        itemView.tv_event_title.text = event.title
        itemView.iv_remove_event.visibility = View.GONE
    }

    override fun callOnclick(v: View?) {
        // The position is read when the click happens, not at bind time; if the listener has
        // already been collected, the click is silently dropped.
        reference.get()?.onPositionClicked(adapterPosition)
    }
}
