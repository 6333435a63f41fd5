/*
 * Shows one participant row (photo or a placeholder, full name and job title) and turns taps into
 * position callbacks. The row and its chat icon both use this holder as their click listener. The
 * click goes to the ClickTracked implementation, and callOnclick picks the row or chat callback by
 * view id and passes it the adapter position.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.participants.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.loadImage

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.android.synthetic.main.row_participant_item.view.*

import java.lang.ref.WeakReference

class ParticipantViewHolder(itemView: View,
                            onItemClicked: OnRowClick,
                            onChatClicked: OnRowClick,
                            override val firebaseAnalytics: FirebaseAnalytics) : RecyclerView.ViewHolder(itemView), ClickTracked {

    /**
     * Held weakly, so once a listener is garbage-collected get() returns null and its taps are
     * silently ignored.
     */
    val onItemClicked: WeakReference<OnRowClick> = WeakReference(onItemClicked)
    val onChatClicked: WeakReference<OnRowClick> = WeakReference(onChatClicked)

    init {
        itemView.setOnClickListener(this)
        itemView.iv_chat_participant_row_item.setOnClickListener(this)
    }

    fun bind(user: UserLocal) {

        itemView.apply {
            // An empty picture string means no photo, so the bundled placeholder is shown instead
            // of loading anything.
            if (user.profilePicture.isNotEmpty()) {
                loadImage(user.profilePicture, civ_participant_image, context)
            } else {
                civ_participant_image.setImageDrawable(resources.getDrawable(R.drawable.ic_placeholder_picture))
            }
            // Joins first name and surname with one space, e.g. name Ana and surname Silva give
            // "Ana Silva".
            tv_participant_name.text = String.format("%s %s", user.name, user.surname)
            tv_participant_job_title.text = user.jobTitle
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
    }

    override fun callOnclick(view: View?) {
        when (view?.id) {
            R.id.cl_row_participant -> {
                // adapterPosition is read at tap time, so it follows later inserts or moves.
                this@ParticipantViewHolder.onItemClicked.get()?.onPositionClicked(adapterPosition)
            }
            br.com.norrorex.makaduevento.sbc.R.id.iv_chat_participant_row_item -> {
                this@ParticipantViewHolder.onChatClicked.get()?.onPositionClicked(adapterPosition)
            }
        }
    }
}
