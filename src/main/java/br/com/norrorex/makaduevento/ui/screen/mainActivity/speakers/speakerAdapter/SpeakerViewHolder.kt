/*
 * Draws one speaker row, with the picture and the name, and passes row taps back as adapter
 * positions. The holder registers itself as the row's click listener, and callOnclick forwards the
 * current adapterPosition to the OnRowClick callback that the adapter supplied.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers.speakerAdapter

import android.view.View
import android.support.v7.widget.RecyclerView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.hasValue
import br.com.norrorex.makaduevento.utils.loadImage

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.android.synthetic.main.row_speaker_item.view.*

import java.lang.ref.WeakReference

class SpeakerViewHolder(itemView: View, onItemClicked: OnRowClick, override val firebaseAnalytics: FirebaseAnalytics) : RecyclerView.ViewHolder(itemView), ClickTracked {

    init {
        itemView.setOnClickListener(this)
    }

    /**
     * The callback is held only weakly, so a holder does not keep it alive; if the callback has
     * been collected, the tap is dropped.
     */
    val onItemClickedWeakReference = WeakReference(onItemClicked)

    fun bind(speaker: SpeakerDTOLocal) {
        if(speaker.profilePictureUrl.hasValue()){
            loadImage(speaker.profilePictureUrl, itemView.civ_speaker_image_speaker_list, itemView.context)
        } else {
            itemView.civ_speaker_image_speaker_list.setImageResource(R.drawable.ic_placeholder_picture)
        }
        itemView.tv_speaker_name_speaker_list.text = speaker.name

    }

    override fun callOnclick(v: View?) {
        // Only taps on the view with id ll_root_speaker_item_view are forwarded, and the listener
        // is set on itemView, so the row's root must carry that id.
        when (v?.id) {
            R.id.ll_root_speaker_item_view -> {
                onItemClickedWeakReference.get()?.onPositionClicked(adapterPosition)
            }
        }
    }

}
