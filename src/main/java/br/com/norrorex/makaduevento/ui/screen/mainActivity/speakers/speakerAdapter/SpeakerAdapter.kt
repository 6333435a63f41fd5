/*
 * Shows a list of speakers as rows and keeps its backing list sorted by name whenever it is
 * replaced. The activity builds the adapter with a click callback and later calls setData with new
 * or filtered lists, while each view holder draws one speaker.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers.speakerAdapter

import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate
import br.com.norrorex.makaduevento.utils.removeSpecialCharacters

import com.google.firebase.analytics.FirebaseAnalytics

class SpeakerAdapter(var items: MutableList<SpeakerDTOLocal>, val onItemClicked: OnRowClick, val context: Context) : BaseAdapter<SpeakerViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeakerViewHolder {
        // Each holder gets the row layout, the shared click callback and a FirebaseAnalytics
        // instance taken from the context.
        return SpeakerViewHolder(
                parent.inflate(R.layout.row_speaker_item),
                onItemClicked,
                FirebaseAnalytics.getInstance(context)
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SpeakerViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * The index is a position in the current sorted or filtered list, so it matches what the user
     * tapped.
     */
    fun getSpeakerAt(index: Int): SpeakerDTOLocal {
        return items[index]
    }

    fun setData(data: MutableList<SpeakerDTOLocal>) {
        // The input is copied before items is cleared, so a caller that passes this adapter's own
        // list does not get an empty list.
        val items = ArrayList(data)
        this.items.clear()
        // Rows are ordered by the name after removeSpecialCharacters, not by the raw name.
        val temp = items.sortedBy { it.name.removeSpecialCharacters() }
        this.items.addAll(temp)
        notifyDataSetChanged()
    }

}
