/*
 * Feeds a RecyclerView with event rows: each row is inflated from row_event_item and gets the
 * shared click listener and analytics handle, then is bound to the event at its position.
 * updateItems replaces the contents of the backing list in place and redraws every row.
 */
package br.com.norrorex.makaduevento.ui.screen.eventList.adapter

import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.base.BaseAdapterContract
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate

import com.google.firebase.analytics.FirebaseAnalytics

class EventListAdapter(var eventList: MutableList<EventDTOLocal>,
                       val firebaseAnalytics: FirebaseAnalytics,
                       val onRowClick: OnRowClick) :
        BaseAdapter<EventListViewHolder>(),
        BaseAdapterContract<EventDTOLocal> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventListViewHolder =
            EventListViewHolder(parent.inflate(R.layout.row_event_item), onRowClick, firebaseAnalytics)

    override fun getItemCount(): Int = eventList.size

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until getItemCount().
     */
    fun getItemAt(index: Int): EventDTOLocal = eventList[index]

    override fun onBindViewHolder(holder: EventListViewHolder, position: Int) {
        holder.bind(eventList[position])
    }

    override fun updateItems(items: List<EventDTOLocal>) {
        // The same list object is cleared and refilled rather than the reference being swapped, so
        // eventList keeps its identity for anyone holding it.
        eventList.clear()
        eventList.addAll(items)
        notifyDataSetChanged()
    }
}
