/*
 * Supplies a list of scheduled talks to rows built as TalkListItemViewHolder instances, each given
 * the select and like callbacks, the showDay flag and an analytics instance for the context.
 * setItens and removeItemAt change the backing list in place and then notify the adapter so that
 * the rows redraw.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory.TalkListAdapter

import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate

import com.google.firebase.analytics.FirebaseAnalytics

import kotlin.comparisons.compareBy

class TalkListAdapter(
    items: MutableList<ScheduleTalkLocal>,
    val selectItem: OnRowClick,
    val likeItem: OnRowClick,
    val context: Context,
    val showDay: Boolean)
    : BaseAdapter<TalkListItemViewHolder>() {

    /**
     * The constructor's list reference is kept without copying, so later changes here are also
     * seen by anyone who holds that list.
     */
    var items = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TalkListItemViewHolder {
        val holder = TalkListItemViewHolder(parent.inflate(R.layout.row_talk_list_item), selectItem, likeItem, showDay, FirebaseAnalytics.getInstance(context))
        return holder
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: TalkListItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun setItens(items: List<ScheduleTalkLocal>){
        // The copy is taken before the clear below, so passing this.items itself still works.
        // Talks are sorted by start date, and talks with the same start date are ordered by room.
        val newItems = items.toList().sortedWith(compareBy({it.startDate}, {it.room}))
        this.items.clear()
        this.items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun removeItemAt(index: Int) {
        items.removeAt(index)
        notifyItemRemoved(index)
        // Rebinds the rows from index onward, because each of them shifted up one position.
        notifyItemRangeChanged(index, items.size)
    }

    fun getItemAt(index: Int): ScheduleTalkLocal {
        return items[index]
    }

}
