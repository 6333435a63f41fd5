/*
 * Lists a talk's speakers as rows, giving each holder a Firebase analytics instance and the shared
 * row-click callback. A holder reports only a position, and getItemAt turns that position back
 * into the speaker for whoever handles the click.
 */
package br.com.norrorex.makaduevento.ui.screen.talkDetail.SpeakersAdapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate

import com.google.firebase.analytics.FirebaseAnalytics

class TalkDetailSpeakerAdapter(var speakers: List<SpeakerDTOLocal>,
                               val onItemClick: OnRowClick,
                               val context: Context): RecyclerView.Adapter<TalkDetailSpeakerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TalkDetailSpeakerViewHolder {
        // Holders are created only as rows are inflated, not on every bind, so the analytics
        // lookup and callback hand-off happen once per row view.
        return TalkDetailSpeakerViewHolder(parent.inflate(R.layout.row_talk_detail_speakers_item), FirebaseAnalytics.getInstance(context), onItemClick)
    }

    override fun getItemCount(): Int {
        return speakers.size
    }

    override fun onBindViewHolder(holder: TalkDetailSpeakerViewHolder, position: Int) {
        holder.bind(speakers[position])
    }

    /**
     * A position outside speakers throws IndexOutOfBoundsException, as List indexing does.
     */
    fun getItemAt(index: Int): SpeakerDTOLocal {
        return speakers[index]
    }
}
