/*
 * Fills a timeline row with a horizontally scrolling list. bind hands the given strings to a
 * CarousselAdapter and lays the nested RecyclerView out from left to right, without reversing the
 * order.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.viewHolder

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.viewHolder.caroussel.CarousselAdapter

class PostCarousselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(items: List<String>) {
        itemView.run {
            // A new adapter is built on every bind, so a reused holder shows only the list passed
            // last.
            findViewById<RecyclerView>(R.id.rv_carroussel_timeline).adapter = CarousselAdapter(items)
            findViewById<RecyclerView>(R.id.rv_carroussel_timeline).layoutManager = LinearLayoutManager(
                context,
                LinearLayout.HORIZONTAL,
                false
            )
        }
    }

}
