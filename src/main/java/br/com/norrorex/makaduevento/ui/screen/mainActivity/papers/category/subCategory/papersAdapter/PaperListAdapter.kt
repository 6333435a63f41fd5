/*
 * Shows PaperLocal rows in a list adapter backed by the mutable paperList it is given. setItems
 * replaces that list in sorted order and then refreshes every row. Each new view holder gets both
 * row click handlers and an analytics instance.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.subCategory.papersAdapter

import android.content.Context
import android.view.ViewGroup
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate
import com.google.firebase.analytics.FirebaseAnalytics

class PaperListAdapter(val paperList: MutableList<PaperLocal>, val context: Context, val onToggleLikeClick: OnRowClick, val onItemClick: OnRowClick) : BaseAdapter<PaperListItemViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaperListItemViewHolder {

        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        return PaperListItemViewHolder(parent.inflate(R.layout.row_paper_list_item), onToggleLikeClick, onItemClick, mFirebaseAnalytics)

    }

    override fun getItemCount() = paperList.size

    override fun onBindViewHolder(holder: PaperListItemViewHolder, position: Int) {
        holder.bind(paperList[position])
    }

    fun setItems(items: List<PaperLocal>) {
        // Sorting by uniqueId length first and then by text puts "9" before "10", which plain
        // string order would reverse.
        val sortedList = items.sortedWith(compareBy({ it.uniqueId.length }, { it.uniqueId }))
        // The constructor's list is cleared and refilled in place, so a caller holding that list
        // sees the new contents.
        paperList.clear()
        paperList.addAll(sortedList)
        notifyDataSetChanged()
    }


    fun getItemAt(index: Int) = paperList[index]


}
