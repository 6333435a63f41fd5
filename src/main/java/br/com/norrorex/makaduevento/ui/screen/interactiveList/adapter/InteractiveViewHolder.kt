/*
 * Shows one interactive group in a row and reports taps on the row's root layout by adapter
 * position. The callback is held only through a WeakReference, so a tap after it has been
 * collected does nothing.
 */
package br.com.norrorex.makaduevento.ui.screen.interactiveList.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive.InteractiveGroupDTO
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.row_generic_talk_interactive_item.view.*
import org.joda.time.DateTime

class InteractiveViewHolder(
    itemView: View,
    override val firebaseAnalytics: FirebaseAnalytics,
    val onItemClick: OnRowClick) : RecyclerView.ViewHolder(itemView), ClickTracked {

    val onItemClicked = WeakReference(onItemClick)

    init {
        // The holder itself is the root layout's click listener, which lets callOnclick get the
        // tapped view.
        itemView.ll_root_shortcut_generic_list.setOnClickListener(this)
    }

    override fun callOnclick(v: View?) {
        when (v?.id) {
            br.com.norrorex.makaduevento.sbc.R.id.ll_root_shortcut_generic_list -> {
                // adapterPosition may be RecyclerView.NO_POSITION (-1) while the row is being
                // removed.
                onItemClicked.get()?.onPositionClicked(adapterPosition)
            }
        }
    }

    fun bind(interactive: InteractiveGroupDTO) {
        itemView.tv_shortcut_generic_name.text = interactive.name
        itemView.tv_shortcut_generic_room.text = interactive.place
        // Times are shown as 24-hour clock in the device time zone, e.g. 14:05.
        val startTime = DateTime(interactive.startDate).toString("HH:mm")
        val endTime = DateTime(interactive.endDate).toString("HH:mm")

        // Without a label, show the start/end time range instead
        if (interactive.labelDate.isEmpty()) {
            // E.g. start 09:00 and end 10:30 give "09:00 - 10:30".
            itemView.tv_shortcut_generic_date.text = "$startTime - $endTime"
        } else {
            itemView.tv_shortcut_generic_date.text = interactive.labelDate
        }
    }
}
