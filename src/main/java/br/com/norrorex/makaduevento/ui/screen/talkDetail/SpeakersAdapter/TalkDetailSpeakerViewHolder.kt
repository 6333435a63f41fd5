/*
 * Shows one speaker row, a circular thumbnail loaded from the profile picture URL and the
 * speaker's name, and turns a tap on the row layout into a position report to the OnRowClick
 * callback. The holder registers itself as the layout's click listener through ClickTracked, and
 * callOnclick decides what each clicked view means.
 */
package br.com.norrorex.makaduevento.ui.screen.talkDetail.SpeakersAdapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.loadImage

import com.google.firebase.analytics.FirebaseAnalytics

import de.hdodenhof.circleimageview.CircleImageView

import java.lang.ref.WeakReference

class TalkDetailSpeakerViewHolder(itemView: View, override val firebaseAnalytics: FirebaseAnalytics,
                                  onItemClick: OnRowClick): RecyclerView.ViewHolder(itemView), ClickTracked {

    /**
     * Held weakly so the holder does not keep the callback's owner alive; once that owner is
     * collected, get returns null and a tap does nothing.
     */
    val weakReference = WeakReference(onItemClick)

    init {
        itemView.findViewById<LinearLayout>(R.id.ll_row_persona_item).setOnClickListener(this)
    }

    override fun callOnclick(view: View?) {
        // Only the row layout's id is handled; any other view, or a null view, falls through the
        // when and is ignored.
        when(view?.id){
            R.id.ll_row_persona_item -> weakReference.get()?.onPositionClicked(adapterPosition)
        }
    }

    fun bind(speakerDTOLocal: SpeakerDTOLocal){
        speakerDTOLocal.profilePictureUrl.loadImage(itemView.findViewById<CircleImageView>(R.id.iv_persona_thumbnail_row_persona_item), itemView.context)
        itemView.findViewById<TextView>(R.id.tv_persona_name_row_persona_item).text = speakerDTOLocal.name
    }
}
