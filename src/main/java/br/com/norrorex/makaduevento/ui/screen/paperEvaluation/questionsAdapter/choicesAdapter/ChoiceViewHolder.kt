/*
 * Shows one answer choice (checkbox plus text) and turns taps on the row's root layout into a
 * position reported to OnRowClick. The callback is held through a WeakReference, so the holder
 * never keeps it alive; if it has been collected, taps are silently dropped. The holder registers
 * itself as the root's click listener and handles the tap in callOnclick.
 */
package br.com.norrorex.makaduevento.ui.screen.paperEvaluation.questionsAdapter.choicesAdapter

import android.support.v7.widget.RecyclerView
import android.view.View

import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.paperEvaluation.QuestionChoiceDTO
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.android.synthetic.main.row_paper_evaluation_choice_item.view.*

import java.lang.ref.WeakReference

class ChoiceViewHolder(
    itemView: View,
    override val firebaseAnalytics: FirebaseAnalytics,
    onItemClicked: OnRowClick
) : RecyclerView.ViewHolder(itemView), ClickTracked {

    val onItemClickedWeakReference = WeakReference<OnRowClick>(onItemClicked)

    init {
        // The holder itself is the listener, so taps end up in callOnclick below with the tapped
        // view.
        itemView.ll_choice_root.setOnClickListener(this)
    }

    override fun callOnclick(v: View?) {
        // Only taps whose view id matches the row root are forwarded; anything else is ignored.
        if (v?.id == br.com.norrorex.makaduevento.sbc.R.id.ll_choice_root) {
            // adapterPosition is read at tap time, so it reflects the row's current place in the
            // list rather than where it was first bound.
            onItemClickedWeakReference.get()?.onPositionClicked(adapterPosition)
        }
    }

    /**
     * Both fields are set on every bind because recycled holders still show the previous choice's
     * state.
     */
    fun bind(item: QuestionChoiceDTO) {
        itemView.cb_selected_choice.isChecked = item.selected
        itemView.tv_choice_text.text = item.description
    }
}
