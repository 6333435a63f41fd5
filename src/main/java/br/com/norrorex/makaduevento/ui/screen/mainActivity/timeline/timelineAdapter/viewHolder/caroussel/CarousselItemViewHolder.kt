/*
 * Holds one inflated carousel row view, which the carousel adapter creates and binds.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.viewHolder.caroussel

import android.support.v7.widget.RecyclerView
import android.view.View

class CarousselItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(){

    }
}
