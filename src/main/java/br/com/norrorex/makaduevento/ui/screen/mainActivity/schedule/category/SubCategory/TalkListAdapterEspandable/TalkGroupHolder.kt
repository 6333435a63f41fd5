/*
 * Binds one talk row inside an expanded section. Its views are looked up once, when the holder is
 * created. The adapter then calls onBind for each talk shown, which points the row's click
 * handlers at that talk and fills in day, time range, title, room and like state.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory.TalkListAdapterEspandable

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.ScheduleTalkLocalParcelable
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnExpandableRowClick
import br.com.norrorex.makaduevento.utils.twoCharsHourMinute

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder

import org.joda.time.DateTime

class TalkGroupHolder(
    itemView: View,
    val context: Context,
    var selectItem: OnExpandableRowClick,
    var toggleLikeClick: OnExpandableRowClick
) : ChildViewHolder(itemView) {

    private lateinit var talkWeekDay: TextView
    private lateinit var talkDate: TextView
    private lateinit var talkRoom: TextView
    private lateinit var talkTitle: TextView
    private lateinit var talkLike: ToggleButton
    private lateinit var talkContent: LinearLayout


    init {
        this.talkWeekDay = itemView.findViewById<TextView>(R.id.tv_row_talk_list_week_day)
        this.talkDate = itemView.findViewById<TextView>(R.id.tv_row_talk_list_date)
        this.talkRoom = itemView.findViewById<TextView>(R.id.tv_row_talk_list_room)
        this.talkTitle = itemView.findViewById<TextView>(R.id.tv_row_talk_list_name)
        this.talkLike = itemView.findViewById<ToggleButton>(R.id.iv_row_talk_list_like)
        this.talkContent = itemView.findViewById<LinearLayout>(R.id.ll_talk_content)
    }

    fun onBind(talk: ScheduleTalkLocalParcelable) {
        // Listeners are reassigned on every bind, replacing those for whichever talk this recycled
        // row showed before, so each callback receives the talk now on screen.
        talkLike.setOnClickListener {
            toggleLikeClick.onPositionClicked(talk)

        }

        talkContent.setOnClickListener {
            selectItem.onPositionClicked(talk)
        }

        // Setting the checked state does not invoke the click listener, so restoring favorited
        // here never reports a like.
        talkLike.isChecked = talk.favorited

        // Hours and minutes are each passed as strings through twoCharsHourMinute and joined with
        // a colon, and the result is shown as "start - end".
        val startHour =
            twoCharsHourMinute(talk.startDate.getHours().toString()) + ":" + twoCharsHourMinute(
                talk.startDate.getMinutes().toString()
            )
        val endHour =
            twoCharsHourMinute(talk.endDate.getHours().toString()) + ":" + twoCharsHourMinute(
                talk.endDate.getMinutes().toString()
            )
        val jodaCalendar = DateTime(talk.startDate)
        // The pattern gives a leading space, a two-digit day of month and a short weekday name in
        // the default locale, e.g. " 07 - Fri", after the str_day text.
        talkWeekDay.text = context.getString(R.string.str_day) + jodaCalendar.toString(" dd - EEE")
        talkDate.text = startHour + " - " + endHour
        talkTitle.text = talk.title
        talkRoom.text = talk.room


    }
}
