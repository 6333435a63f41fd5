/*
 * Shows carousel items in a RecyclerView, inflating row_carousel_item for each row and giving each
 * holder the Firebase Analytics instance and the shared click listener. The list passed in is kept
 * and changed in place: setData replaces every entry, addItems puts new ones at the front, and
 * getItemAt maps a clicked position back to its item.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.carouselAdapter

import android.content.Context
import android.view.ViewGroup
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.websocket.CarouselItem
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate
import com.google.firebase.analytics.FirebaseAnalytics

class CarouselAdapter(var items: MutableList<CarouselItem>, var context: Context,
                      var onItemClick: OnRowClick)
    : BaseAdapter<CarouselViewHolder>() {


    override fun getItemCount(): Int {

        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {

        val carouselItem = parent.inflate(R.layout.row_carousel_item)
        return CarouselViewHolder(carouselItem, FirebaseAnalytics.getInstance(context), onItemClick)

    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        holder.bind(items[position])

    }

    /**
     * Refills the same list object, so any other holder of that list sees the change; every row is
     * redrawn.
     */
    fun setData(data: List<CarouselItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * With 3 items and 2 new ones, this reports an insert at positions 0 and 1, then a change over
     * all 5, so existing rows are rebound too.
     */
    fun addItems(data: MutableList<CarouselItem>) {
        items.addAll(0, data)
        notifyItemRangeInserted(0, data.size)
        notifyItemRangeChanged(0, items.size)
    }
    /**
     * Throws for an index outside 0 until items.size, including a click position of -1.
     */
    fun getItemAt(index: Int): CarouselItem {
        return items[index]
    }
}
