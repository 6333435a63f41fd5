/*
 * Feeds a RecyclerView with participant rows. Each holder is inflated with both click callbacks
 * and a FirebaseAnalytics instance, then bound to the user at its position. setData replaces the
 * whole list and redraws every row.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.participants.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate

import com.google.firebase.analytics.FirebaseAnalytics

class ParticipantsAdapter(var items: MutableList<UserLocal>,
                          val onItemClick: OnRowClick,
                          val onChatClick: OnRowClick,
                          val context: Context) : RecyclerView.Adapter<ParticipantViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        return ParticipantViewHolder(parent.inflate(R.layout.row_participant_item), onItemClick,onChatClick, FirebaseAnalytics.getInstance(context))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) = holder.bind(items[position])

    fun setData(items: MutableList<UserLocal>) {
        // Sorts the caller's list in place by name, so the caller sees the new order too. The
        // comparison is case-sensitive, e.g. [ana, Bruno] becomes [Bruno, ana].
        if (items.size > 1) {
            items.sortBy { user -> user.name }
        }
        // The adapter keeps its own list object and copies the new users into it.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun getItemAt(index: Int) = items[index]
}
