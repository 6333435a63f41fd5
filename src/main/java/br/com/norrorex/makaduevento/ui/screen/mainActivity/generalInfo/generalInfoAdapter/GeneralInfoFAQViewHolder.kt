/*
 * Row holder for an FAQ entry: the title always shows, and the body with clickable links appears
 * only when the item is marked expanded. A tap on the row root reaches callOnclick, which reports
 * adapterPosition to the row callback; the holder never changes its own state, so the arrow and
 * body change only when bind runs again.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo.generalInfoAdapter

import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.util.Linkify
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.localStorage.GeneralInfoDTOLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.ref.WeakReference

class GeneralInfoFAQViewHolder(
    itemView: View,
    override val firebaseAnalytics: FirebaseAnalytics,
    val onItemClicked: OnRowClick
) : RecyclerView.ViewHolder(itemView), ClickTracked {

    init {
        itemView.findViewById<LinearLayout>(R.id.ll_root_faq).setOnClickListener(this)
    }

    val weakReference = WeakReference(onItemClicked)

    override fun callOnclick(v: View?) {

        when (v?.id) {
            // The position goes through the weak reference, so a cleared callback drops the tap;
            // during removal adapterPosition can be RecyclerView.NO_POSITION (-1) and is passed on
            // as is.
            br.com.norrorex.makaduevento.sbc.R.id.ll_root_faq -> weakReference.get()?.onPositionClicked(adapterPosition)
        }
    }

    fun bind(item: GeneralInfoDTOLocal) {

        with(itemView) {
            findViewById<TextView>(R.id.tv_faq_title_row_item).text = item.title

            if (item.expanded) {
                if (item.formatDescriptionAsHtml) {
                    findViewById<TextView>(R.id.tv_faq_body_row_item).text =
                        Html.fromHtml(item.description)
                } else {
                    findViewById<TextView>(R.id.tv_faq_body_row_item).text = item.description
                }

                // Must run after the body text is set, since Linkify scans the text currently in
                // the view.
                Linkify.addLinks(
                    findViewById<TextView>(R.id.tv_faq_body_row_item),
                    Linkify.ALL
                )
                findViewById<TextView>(R.id.tv_faq_body_row_item).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_arrow_toggle).setImageDrawable(
                    itemView.context.getDrawable(R.drawable.ic_arrow_up_bold_gray)
                )

            } else {
                findViewById<ImageView>(R.id.iv_arrow_toggle)
                    .setImageDrawable(itemView.context.getDrawable(R.drawable.ic_arrow_down_gray_bold))
                // The body text is not reset here, so a recycled holder keeps the previous item's
                // text, only hidden.
                findViewById<TextView>(R.id.tv_faq_body_row_item).visibility = View.GONE
            }
        }
    }
}
