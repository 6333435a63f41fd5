/*
 * Backs a RecyclerView of event rating questions. Each row inflates row_event_rating and is filled
 * by EventRatingViewHolder.bind from the ratings list, which setItems replaces in place.
 */
package br.com.norrorex.makaduevento.ui.screen.eventRating.adapter

import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.eventRating.EventRatingQuestionDTOLocal
import br.com.norrorex.makaduevento.utils.inflate

class EventRatingAdapter(var ratings: MutableList<EventRatingQuestionDTOLocal>) : BaseAdapter<EventRatingViewHolder>() {

    override fun getItemCount(): Int {
        return this.ratings.size
    }

    override fun onBindViewHolder(holder: EventRatingViewHolder, position: Int) {
        holder.bind(ratings[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventRatingViewHolder {
        return EventRatingViewHolder(parent.inflate(R.layout.row_event_rating))
    }

    /**
     * Clears and refills the same list object rather than swapping it, so a reference passed to
     * the constructor sees the new contents; then every row is redrawn.
     */
    fun setItems(items: List<EventRatingQuestionDTOLocal>) {
        this.ratings.clear()
        this.ratings.addAll(items)
        this.notifyDataSetChanged()
    }

}
