/*
 * Renders one paper row in a RecyclerView and forwards taps on its like icon or on the row itself
 * to two OnRowClick callbacks held through weak references. The constructor makes the holder the
 * click listener for both views. callOnclick picks the callback by view id and passes the row's
 * adapter position. bind is called with each PaperLocal to restyle and refill the row. Evaluated
 * papers get gray text and an evaluated frame instead of the like control, while other papers get
 * primary text styles and a like icon that reflects the favorited flag.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.subCategory.papersAdapter

import android.os.Build
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.handleLike
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.show
import br.com.norrorex.makaduevento.utils.twoCharsHourMinute

import com.google.firebase.analytics.FirebaseAnalytics

import java.lang.ref.WeakReference

import org.joda.time.DateTime

class PaperListItemViewHolder(itemView: View,
                              onToggleLikeClick: OnRowClick,
                              onItemClick: OnRowClick,
                              override val firebaseAnalytics: FirebaseAnalytics
) : RecyclerView.ViewHolder(itemView), View.OnClickListener, ClickTracked {
    /**
     * Because these are weak references, the holder never keeps the callbacks alive. If a callback
     * has been collected, get() returns null and the tap is silently dropped.
     */
    val toggleLikeWeakReference: WeakReference<OnRowClick> = WeakReference(onToggleLikeClick)
    val rowWeakReference: WeakReference<OnRowClick> = WeakReference(onItemClick)

    /**
     * Both the like icon and the whole row send their clicks to this holder, so callOnclick has to
     * tell them apart by view id.
     */
    init {
        itemView.findViewById<ImageView>(R.id.iv_row_paper_like).setOnClickListener(this)
        itemView.setOnClickListener(this)
    }

    override fun callOnclick(v: View?) {
        // A null view, or an id that matches neither case, does nothing. adapterPosition is the
        // row's current index in the adapter, so the callback can look up the item the row shows
        // now.
        when (v?.id) {
            br.com.norrorex.makaduevento.sbc.R.id.iv_row_paper_like -> {
                toggleLikeWeakReference.get()?.onPositionClicked(adapterPosition)
            }
            R.id.ll_paper_row_root -> {
                rowWeakReference.get()?.onPositionClicked(adapterPosition)
            }
        }
    }

    /**
     * Both branches set all four text styles and both frame visibilities. This matters because a
     * recycled row may still carry the look of the paper it showed before.
     */
    fun bind(paper: PaperLocal) {
        with(itemView) {
            if (paper.evaluated) {
                findViewById<FrameLayout>(R.id.fl_row_paper_like).hide()
                findViewById<FrameLayout>(R.id.fl_row_paper_evaluated).show()
                // The single-argument setTextAppearance exists only from API 23. Older devices
                // need the overload that takes a Context, which is why the styling blocks are
                // duplicated.
                if (Build.VERSION.SDK_INT >= 23) {
                    findViewById<TextView>(R.id.tv_row_paper_list_week_day).setTextAppearance(R.style.AppTheme_MainText_Gray)
                    findViewById<TextView>(R.id.tv_row_paper_presentation_time).setTextAppearance(R.style.AppTheme_MainText_Gray)
                    findViewById<TextView>(R.id.tv_row_paper_list_title).setTextAppearance(R.style.AppTheme_MainText_Gray)
                    findViewById<TextView>(R.id.tv_row_paper_unique_id).setTextAppearance(R.style.AppTheme_MainText_Gray)
                } else {
                    @Suppress("DEPRECATION")
                    findViewById<TextView>(R.id.tv_row_paper_list_week_day).setTextAppearance(context, R.style.AppTheme_MainText_Gray)
                    @Suppress("DEPRECATION")
                    findViewById<TextView>(R.id.tv_row_paper_presentation_time).setTextAppearance(context, R.style.AppTheme_MainText_Gray)
                    @Suppress("DEPRECATION")
                    findViewById<TextView>(R.id.tv_row_paper_list_title).setTextAppearance(context, R.style.AppTheme_MainText_Gray)
                    @Suppress("DEPRECATION")
                    findViewById<TextView>(R.id.tv_row_paper_unique_id).setTextAppearance(context, R.style.AppTheme_MainText_Gray)
                }
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    findViewById<TextView>(R.id.tv_row_paper_list_week_day).setTextAppearance(R.style.AppTheme_DescriptionText_Primary)
                    findViewById<TextView>(R.id.tv_row_paper_presentation_time).setTextAppearance(R.style.AppTheme_DescriptionText_Primary)
                    findViewById<TextView>(R.id.tv_row_paper_list_title).setTextAppearance(R.style.AppTheme_TextPrimary)
                    findViewById<TextView>(R.id.tv_row_paper_unique_id).setTextAppearance(R.style.AppTheme_DescriptionText_Primary)
                } else {
                    @Suppress("DEPRECATION")
                    findViewById<TextView>(R.id.tv_row_paper_list_week_day).setTextAppearance(context, R.style.AppTheme_DescriptionText_Primary)
                    @Suppress("DEPRECATION")
                    findViewById<TextView>(R.id.tv_row_paper_presentation_time).setTextAppearance(context, R.style.AppTheme_DescriptionText_Primary)
                    @Suppress("DEPRECATION")
                    findViewById<TextView>(R.id.tv_row_paper_list_title).setTextAppearance(context, R.style.AppTheme_TextPrimary)
                    @Suppress("DEPRECATION")
                    findViewById<TextView>(R.id.tv_row_paper_unique_id).setTextAppearance(context, R.style.AppTheme_DescriptionText_Primary)
                }

                findViewById<FrameLayout>(R.id.fl_row_paper_evaluated).hide()
                findViewById<FrameLayout>(R.id.fl_row_paper_like).show()
                // The like icon is refreshed only for papers that are not yet evaluated, since
                // evaluated rows hide the like frame entirely.
                findViewById<ImageView>(R.id.iv_row_paper_like).handleLike(paper.favorited, context)
            }

            // The day and time labels are written only when a start date exists, and emptied
            // otherwise. The day label is the str_day string followed by the start date in the
            // format dd - EEE, such as 05 - Mon in an English locale.
            findViewById<TextView>(R.id.tv_row_paper_list_week_day).text = ""
            findViewById<TextView>(R.id.tv_row_paper_presentation_time).text = ""
            paper.presentationDateStart?.let {
                findViewById<TextView>(R.id.tv_row_paper_list_week_day).text = String.format("%s %s",
                        context.getString(R.string.str_day),
                        DateTime(paper.presentationDateStart!!).toString("dd - EEE"))

                // The time text is the start date's hours and minutes joined by a colon, each part
                // passed through twoCharsHourMinute. When an end date is also present, " - " and
                // the end's hours:minutes are appended, so the label shows a start-end range.
                var presentationTime = "${paper.presentationDateStart!!.hours.toString().twoCharsHourMinute()}:${paper.presentationDateStart!!.minutes.toString().twoCharsHourMinute()}"

                paper.presentationDateEnd?.let {
                    presentationTime += " - ${paper.presentationDateEnd!!.hours.toString().twoCharsHourMinute()}:${paper.presentationDateEnd!!.minutes.toString().twoCharsHourMinute()}"
                }
                findViewById<TextView>(R.id.tv_row_paper_presentation_time).text = presentationTime
            }

            findViewById<TextView>(R.id.tv_row_paper_unique_id).text = paper.uniqueId
            findViewById<TextView>(R.id.tv_row_paper_list_title).text = paper.title
        }
    }
}
