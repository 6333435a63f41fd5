/*
 * Shows one upcoming talk as a row with room, title, day and time span, an alternating background
 * and a heart for favorite state. Taps on the heart or the row go to ClickTracked's onClick, and
 * callOnclick maps the tapped view id to the like or item callback with the current adapter
 * position.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.viewHolder.nextTalks

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.NextTalkDTO
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick

import com.google.firebase.analytics.FirebaseAnalytics

import org.joda.time.DateTime

class PostNextTalksItemViewHolder(itemView: View,
                                   var toggleLikeClick: OnRowClick,
                                   var onItemClick: OnRowClick,
                                   override val firebaseAnalytics: FirebaseAnalytics) : RecyclerView.ViewHolder(itemView), View.OnClickListener, ClickTracked {
    /**
     * Listeners are set once per holder and stay in place when the holder is recycled; the
     * position is read when the tap happens.
     */
    init {
        itemView.findViewById<ImageView>(R.id.iv_row_next_talks_like).setOnClickListener(this)
        itemView.findViewById<ConstraintLayout>(R.id.cl_next_talks_item).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super<ClickTracked>.onClick(v)
    }

    override fun callOnclick(view: View?){
        // Other ids or a null view match no branch and do nothing.
        when(view?.id){
            R.id.iv_row_next_talks_like ->{
                toggleLikeClick.onPositionClicked(adapterPosition)
            }
            R.id.cl_next_talks_item -> {
                onItemClick.onPositionClicked(adapterPosition)
            }
        }
    }

    fun bind(postNextTalk: NextTalkDTO) {
        itemView.findViewById<TextView>(R.id.tv_row_next_talks_room).text = postNextTalk.room
        itemView.findViewById<TextView>(R.id.tv_row_next_talks_name).text = postNextTalk.title

        // Alternate row background colors
        if (adapterPosition.rem(2) ==0){
            // Positions 0, 2 and 4 get gray_1; positions 1 and 3 get white.
            itemView.findViewById<ConstraintLayout>(R.id.cl_next_talks_item).setBackgroundColor(itemView.context.resources.getColor(R.color.gray_1))
        }else{
            itemView.findViewById<ConstraintLayout>(R.id.cl_next_talks_item).setBackgroundColor(itemView.context.resources.getColor(R.color.white))
        }

        // The start shows the day of month and 24-hour time, the end only the time, so a talk on
        // the 14th from 09:00 to 10:30 reads as str_day then 14 09:00 - 10:30.
        val initDate = DateTime(postNextTalk.startDate).toString("dd HH:mm")
        val endDate = DateTime(postNextTalk.endDate).toString("HH:mm")
        val strDay = itemView.context.getString(R.string.str_day)
        itemView.findViewById<TextView>(R.id.tv_row_next_talks_date).text = "$strDay $initDate - $endDate"

        // The heart is set on every bind, red or gray, so a recycled row never keeps another
        // talk's heart.
        if(postNextTalk.favorited)
            itemView.findViewById<ImageView>(R.id.iv_row_next_talks_like).setImageDrawable(itemView.context.getDrawable(R.drawable.ic_heart_red))
        else
            itemView.findViewById<ImageView>(R.id.iv_row_next_talks_like).setImageDrawable(itemView.context.getDrawable(R.drawable.ic_heart_gray))
    }

}
