/*
 * Backs a carousel list with one row per string in items, each row inflated from the carousel item
 * layout and handed to its holder's bind.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.viewHolder.caroussel

import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.utils.inflate

class CarousselAdapter(val items: List<String>) : BaseAdapter<CarousselItemViewHolder>() {

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): CarousselItemViewHolder {
        val view = container.inflate(R.layout.row_post_caroussel_item)
        return CarousselItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        // An empty list gives zero rows.
        return items.size
    }

    override fun onBindViewHolder(holder: CarousselItemViewHolder, position: Int) {
        holder.bind()
    }

}
