/*
 * Feeds a mutable list of sponsors to a RecyclerView. Each row is inflated from the sponsor row
 * layout and given to a SponsorViewHolder, along with a FirebaseAnalytics instance and the shared
 * row-click callback. Binding passes the item at that position to the holder.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.sponsors.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate

import com.google.firebase.analytics.FirebaseAnalytics

class SponsorAdapter(var items: MutableList<SponsorDTOLocal>, val context: Context, val onItemClick: OnRowClick) : RecyclerView.Adapter<SponsorViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SponsorViewHolder {
        return SponsorViewHolder(parent.inflate(R.layout.row_sponsor_item), FirebaseAnalytics.getInstance(context), onItemClick)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SponsorViewHolder, position: Int) {
        holder.bind(
                items[position]
        )
    }

    /**
     * Clears and refills the list object passed to the constructor instead of replacing it, so the
     * caller's list changes too. The whole list is redrawn because no diff is computed.
     */
    fun setData(data: List<SponsorDTOLocal>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()

    }

    /**
     * Lets a position-only click callback get its sponsor back; throws for an index outside the
     * list.
     */
    fun getItemAt(index: Int): SponsorDTOLocal {
        return items[index]
    }

}
