/*
 * Fills one list row with a scheduled talk: an optional featured background, the title, the room,
 * a start-end time range, an optional day label, and a red or gray heart for the favorited state.
 * The holder is the click listener for its like icon and its content area. callOnclick passes the
 * row's current adapter position to the matching callback.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory.TalkListAdapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.show
import br.com.norrorex.makaduevento.utils.turnToStripped
import br.com.norrorex.makaduevento.utils.twoCharsHourMinute

import com.google.firebase.analytics.FirebaseAnalytics

import org.joda.time.DateTime

class TalkListItemViewHolder(
    itemView: View,
    var selectItem: OnRowClick,
    var toggleLikeClick: OnRowClick,
    var showDay: Boolean,
    override val firebaseAnalytics: FirebaseAnalytics): RecyclerView.ViewHolder(itemView), ClickTracked {

    /**
     * Listeners are attached once per holder, not in bind. Recycled holders keep them, and the
     * position is read only when a click happens.
     */
    init {
        itemView.findViewById<ImageView>(R.id.iv_row_talk_list_like).setOnClickListener(this)
        itemView.findViewById<LinearLayout>(R.id.ll_talk_content).setOnClickListener(this)
    }

    fun bind(talk: ScheduleTalkLocal) {
        val view = itemView
        // This runs before the featured-colour step, so a non-empty colour below is the background
        // that stays on the row.
        turnToStripped()
        // A non-empty value must be in a format that Color.parseColor accepts, such as "#FF8800".
        if (talk.featuredColor.isNotEmpty()) {
            val value = Color.parseColor(talk.featuredColor)
            view.setBackgroundColor(value)
        }

        view.findViewById<TextView>(R.id.tv_row_talk_list_name).text = talk.title
        view.findViewById<TextView>(R.id.tv_row_talk_list_room).text = talk.room

        // The hour and the minute each go through twoCharsHourMinute and are joined with a colon.
        val startHour = talk.startDate.hours.toString().twoCharsHourMinute() + ":" + talk.startDate.minutes.toString().twoCharsHourMinute()
        val endHour = talk.endDate.hours.toString().twoCharsHourMinute() + ":" + talk.endDate.minutes.toString().twoCharsHourMinute()

        view.findViewById<TextView>(R.id.tv_row_talk_list_date).text = "$startHour - $endHour"

        // The Joda pattern " dd - EEE" adds the day of the month and the short weekday name in the
        // default locale, for example " 07 - Fri".
        val day = view.context.getString(R.string.str_day) + DateTime(talk.startDate).toString(" dd - EEE")

        // Both branches set the visibility because holders are reused. If a branch skipped this,
        // the row could keep the state from an earlier talk.
        if (showDay){
            view.findViewById<TextView>(R.id.tv_row_talk_list_week_day).text = day
            view.findViewById<TextView>(R.id.tv_row_talk_list_week_day).show()
        } else{
            view.findViewById<TextView>(R.id.tv_row_talk_list_week_day).hide()
        }

        // Both icons are set explicitly, so a recycled row never shows the previous talk's like
        // state.
        if(talk.favorited){
            view.findViewById<ImageView>(R.id.iv_row_talk_list_like).setImageDrawable(view.context.getDrawable(R.drawable.ic_heart_red))
        } else{
            view.findViewById<ImageView>(R.id.iv_row_talk_list_like).setImageDrawable(view.context.getDrawable(R.drawable.ic_heart_gray))
        }

    }

    override fun callOnclick(v: View?) {
        // A view with any other id, or a null view, does nothing.
        when(v?.id){
            br.com.norrorex.makaduevento.sbc.R.id.iv_row_talk_list_like -> {
                toggleLikeClick.onPositionClicked(adapterPosition)
            }
            br.com.norrorex.makaduevento.sbc.R.id.ll_talk_content -> {
                selectItem.onPositionClicked(adapterPosition)
            }
        }
    }
}
