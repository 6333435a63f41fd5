/*
 * Feeds a RecyclerView with InteractiveGroupDTO rows, inflating each row from
 * row_generic_talk_interactive_item and handing it to an InteractiveViewHolder together with the
 * shared click callback and a FirebaseAnalytics instance. The backing list is changed in place and
 * then fully redrawn.
 */
package br.com.norrorex.makaduevento.ui.screen.interactiveList.adapter

import android.content.Context
import android.view.ViewGroup
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive.InteractiveGroupDTO
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate
import com.google.firebase.analytics.FirebaseAnalytics

class InteractiveGroupAdapter(var interactives: MutableList<InteractiveGroupDTO>, val context: Context, val onItemClick: OnRowClick) :
    BaseAdapter<InteractiveViewHolder>() {

    override fun getItemCount(): Int = interactives.size

    override fun onBindViewHolder(holder: InteractiveViewHolder, position: Int) {
        holder.bind(interactives[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InteractiveViewHolder =
        InteractiveViewHolder(
            inflate(parent, R.layout.row_generic_talk_interactive_item),
            FirebaseAnalytics.getInstance(context),
            onItemClick
        )

    /**
     * Uses the same index the holder reports on a click, so a caller can turn a clicked position
     * into its DTO; an out-of-range index throws.
     */
    fun getItemAt(position: Int): InteractiveGroupDTO {
        return interactives[position]
    }

    /**
     * Empties and refills the list given to the constructor instead of swapping the reference, so
     * any other holder of that list sees the change.
     */
    fun setItems(items: List<InteractiveGroupDTO>) {
        this.interactives.clear()
        this.interactives.addAll(items)
        notifyDataSetChanged()
    }
}
