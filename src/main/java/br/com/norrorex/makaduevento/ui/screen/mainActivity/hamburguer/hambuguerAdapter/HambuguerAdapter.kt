/*
 * Feeds hamburger menu entries to a RecyclerView; setItems refills the list in order, each row is
 * drawn by HamburguerViewHolder, and getItemAt maps a clicked position back to its entry.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer.hambuguerAdapter

import android.view.ViewGroup
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer.HamburguerViewContract
import br.com.norrorex.makaduevento.utils.inflate
import com.google.firebase.analytics.FirebaseAnalytics

class HambuguerAdapter constructor(var hamburguerOptions: MutableList<HamburguerLocal>, val viewContract: HamburguerViewContract, val onItemClicked: OnRowClick ) : BaseAdapter<HamburguerViewHolder>() {
    /**
     * Every new holder gets the analytics instance for the context from viewContract, plus the
     * shared click callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HamburguerViewHolder =
            HamburguerViewHolder(parent.inflate(R.layout.row_hamburguer_item), FirebaseAnalytics.getInstance(viewContract.returnContext()), onItemClicked)

    override fun getItemCount(): Int = hamburguerOptions.size

    override fun onBindViewHolder(holder: HamburguerViewHolder, position: Int) {
        holder.bind(hamburguerOptions[position])
    }

    fun setItems(hamburguerOptions: List<HamburguerLocal>) {
        // sortedBy builds a new, stable-sorted list before the clear, so the items survive even
        // when the caller passes this adapter's own list; equal order values keep their input
        // order.
        val sortedItems = hamburguerOptions.sortedBy { item ->
            item.order
        }
        this.hamburguerOptions.clear()
        this.hamburguerOptions.addAll(sortedItems)

        notifyDataSetChanged()
    }

    /**
     * Positions follow the sorted order; an out-of-range index throws.
     */
    fun getItemAt(index: Int) = hamburguerOptions[index]

}
