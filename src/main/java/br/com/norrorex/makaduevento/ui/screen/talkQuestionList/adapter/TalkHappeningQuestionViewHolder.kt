/*
 * Shows one talk row with its title, room, time range and optional highlight colour. Taps on the
 * row layout go to the click callback as the row's adapter position.
 */
package br.com.norrorex.makaduevento.ui.screen.talkQuestionList.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.ref.WeakReference
import org.joda.time.DateTime

class TalkHappeningQuestionViewHolder(itemView : View,override val firebaseAnalytics: FirebaseAnalytics,
                                      val onItemClick : OnRowClick)
    : RecyclerView.ViewHolder(itemView),ClickTracked {

    /**
     * Held weakly so the holder does not keep the callback alive; once it has been collected,
     * clicks are silently ignored.
     */
    val onItemClicked = WeakReference(onItemClick)

    override fun callOnclick(v: View?) {
            when(v?.id){
                br.com.norrorex.makaduevento.sbc.R.id.ll_root_shortcut_generic_list -> onItemClicked.get()?.onPositionClicked(this.adapterPosition)

            }
    }

    init {
            itemView.findViewById<LinearLayout>(R.id.ll_root_shortcut_generic_list)
                .setOnClickListener(this)
    }

    fun bind(talk : ScheduleTalkLocal){

        // An empty colour keeps the current background; any other value must be a format
        // Color.parseColor accepts, such as #RRGGBB, or it throws.
        if(talk.featuredColor.isNotEmpty())
            itemView.setBackgroundColor(Color.parseColor(talk.featuredColor))

        itemView.findViewById<TextView>(R.id.tv_shortcut_generic_name).text = talk.title
        itemView.findViewById<TextView>(R.id.tv_shortcut_generic_room).text = talk.room
        // Both times are formatted as 24-hour HH:mm, so a talk from 14:05 to 15:30 shows "14:05 -
        // 15:30".
        val startDate = DateTime(talk.startDate).toString("HH:mm")
        val endtDate = DateTime(talk.endDate).toString("HH:mm")

        itemView.findViewById<TextView>(R.id.tv_shortcut_generic_date).text = startDate+" - "+endtDate

    }


}
