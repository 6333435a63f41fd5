/*
 * Feeds a RecyclerView from a mutable talk list. Each new holder inflates the shared interactive
 * talk row and gets the analytics instance and the row click callback. Binding passes the talk at
 * that position to its holder.
 */
package br.com.norrorex.makaduevento.ui.screen.talkQuestionList.adapter

import android.content.Context
import android.view.ViewGroup
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate
import com.google.firebase.analytics.FirebaseAnalytics

class TalkHappeningQuestionAdapter(
    var talks: MutableList<ScheduleTalkLocal>,
    val context: Context,
    val onItemClick: OnRowClick
)
    : BaseAdapter<TalkHappeningQuestionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TalkHappeningQuestionViewHolder{
        val viewRow = parent.inflate(R.layout.row_generic_talk_interactive_item)
        // Fetched for every new holder, so each holder can log its tracked clicks.
        val analytics = FirebaseAnalytics.getInstance(context)
        return TalkHappeningQuestionViewHolder(viewRow,analytics,this.onItemClick)
    }

    override fun getItemCount(): Int {
        return talks.size
    }

    override fun onBindViewHolder(holder: TalkHappeningQuestionViewHolder, position: Int) {
        holder.bind(talks[position])
    }

    fun getItemAt(position : Int) : ScheduleTalkLocal{
        return talks[position]
    }

    /**
     * Replaces the contents of the existing list rather than its reference, then redraws all rows
     * because no per-item change is reported.
     */
    fun setItems(items : MutableList<ScheduleTalkLocal>){
        this.talks.clear()
        this.talks.addAll(items)
        notifyDataSetChanged()
    }
}
