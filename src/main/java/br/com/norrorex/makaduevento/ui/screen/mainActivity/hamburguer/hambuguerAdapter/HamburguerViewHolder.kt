/*
 * Draws one hamburger menu row and reports clicks on it. bind fills the row's icon, label and
 * notification badge from a HamburguerLocal. A tap on the label goes to this holder as its click
 * listener, and callOnclick passes the row's adapter position to the OnRowClick the adapter gave
 * it. The holder is reused across rows, so bind must reset everything it shows.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer.hambuguerAdapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.hasValue
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.show
import br.com.norrorex.makaduevento.utils.HAMB_ALTER_EVENT
import br.com.norrorex.makaduevento.utils.HAMB_CONTENT
import br.com.norrorex.makaduevento.utils.HAMB_ENTITY
import br.com.norrorex.makaduevento.utils.HAMB_EVENT_MAP
import br.com.norrorex.makaduevento.utils.HAMB_FAQ
import br.com.norrorex.makaduevento.utils.HAMB_GENERAL_INFO
import br.com.norrorex.makaduevento.utils.HAMB_LOGOUT
import br.com.norrorex.makaduevento.utils.HAMB_PAPERS
import br.com.norrorex.makaduevento.utils.HAMB_PARTICIPANTS
import br.com.norrorex.makaduevento.utils.HAMB_REGULATION
import br.com.norrorex.makaduevento.utils.HAMB_SCHEDULE
import br.com.norrorex.makaduevento.utils.HAMB_SPEAKERS
import br.com.norrorex.makaduevento.utils.HAMB_SPONSORS
import br.com.norrorex.makaduevento.utils.HAMB_SUPPORT
import br.com.norrorex.makaduevento.utils.HAMB_TIMELINE
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.android.synthetic.main.row_hamburguer_item.view.*

class HamburguerViewHolder constructor(itemView: View, override val firebaseAnalytics: FirebaseAnalytics, val onItemClicked: OnRowClick) : RecyclerView.ViewHolder(itemView), ClickTracked {
    init {

        // Only the label text view listens for clicks, so a tap on the icon or badge does nothing.
        // Passing this compiles only because ClickTracked is a View.OnClickListener.
        itemView.findViewById<TextView>(R.id.tv_hamburguer_item_text).setOnClickListener(this)
    }

    // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder is being removed or its
    // data is pending a layout, so onPositionClicked can receive -1.
    override fun callOnclick(v: View?) {
        onItemClicked.onPositionClicked(adapterPosition)
    }

    // The with(itemView) block lets the synthetic view ids from row_hamburguer_item resolve
    // against this row.
    fun bind(hambuguer: HamburguerLocal): Unit = with(itemView) {
        // Pick the icon that matches the menu entry id
        when (hambuguer.id) {
            HAMB_CONTENT -> iv_hamburguer_icon.setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_content))
            HAMB_SCHEDULE -> iv_hamburguer_icon.setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_schedule))
            HAMB_LOGOUT -> iv_hamburguer_icon.setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_logout))
            HAMB_PARTICIPANTS -> iv_hamburguer_icon.setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_participants))
            HAMB_SUPPORT -> iv_hamburguer_icon.setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_support))
            HAMB_ENTITY -> iv_hamburguer_icon.setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_go_to_entity))
            HAMB_ALTER_EVENT -> iv_hamburguer_icon.setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_change_event))
            HAMB_GENERAL_INFO -> iv_hamburguer_icon.setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_general_info))
            HAMB_SPEAKERS -> iv_hamburguer_icon.setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_speakers))
            HAMB_FAQ -> iv_hamburguer_icon.setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_faq))
            HAMB_PAPERS -> iv_hamburguer_icon.setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_papers))
            HAMB_EVENT_MAP -> iv_hamburguer_icon.setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_event_map))
            HAMB_REGULATION -> iv_hamburguer_icon.setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_regulation))
            HAMB_TIMELINE -> iv_hamburguer_icon.setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_timeline))
            HAMB_SPONSORS -> iv_hamburguer_icon.setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_sponsors_expositors))
        }
        tv_hamburguer_item_text.text = hambuguer.label

        // The badge is explicitly hidden in the else branch, so a recycled row never keeps a count
        // from an earlier entry. For example, a row that showed 3 and is then bound to an entry
        // that fails hasValue() gets tv_hamburguer_count hidden.
        if (hambuguer.notificationCount.hasValue())
            tv_hamburguer_count.apply {
                // The count is rendered as its plain toString form, for example 12 becomes "12".
                this.text = hambuguer.notificationCount.toString()
                this.show()
            }
        else
            tv_hamburguer_count.hide()
    }
}
