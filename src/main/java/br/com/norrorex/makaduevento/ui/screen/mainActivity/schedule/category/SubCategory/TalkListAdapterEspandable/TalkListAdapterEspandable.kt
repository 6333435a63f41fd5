/*
 * Feeds the talk schedule into the thoughtbot expandable list: each group becomes an
 * EventGroupHolder header, and each of its talks becomes a TalkGroupHolder row. The two callbacks
 * passed in go to every child holder, with selectItem for taps on the talk content and likeItem
 * for the like toggle.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory.TalkListAdapterEspandable

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.ScheduleTalkLocalParcelable
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnExpandableRowClick

import com.thoughtbot.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class TalkListAdapterEspandable(
    groups: List<ExpandableGroup<*>>?,
    val context: Context,
    val selectItem: OnExpandableRowClick,
    val likeItem: OnExpandableRowClick,
    val activity: Activity
) : MultiTypeExpandableRecyclerViewAdapter<EventGroupHolder, TalkGroupHolder>(groups) {

    override fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int): EventGroupHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.row_speaker_list_event, parent, false)
        return EventGroupHolder(view)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): TalkGroupHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.row_speaker_list_talk, parent, false)
        return TalkGroupHolder(view, context, selectItem, likeItem)
    }

    override fun onBindChildViewHolder(
        holder: TalkGroupHolder?,
        flatPosition: Int,
        group: ExpandableGroup<*>?,
        childIndex: Int
    ) {
        // The group must be non-null and hold a ScheduleTalkLocalParcelable at childIndex,
        // otherwise the cast throws.
        val talk = group?.items?.get(childIndex) as ScheduleTalkLocalParcelable
        holder?.onBind(talk)
        // An empty listener makes the whole row clickable, while taps outside the content area and
        // the toggle do nothing.
        holder?.itemView?.setOnClickListener { }
    }

    override fun onBindGroupViewHolder(
        holder: EventGroupHolder?,
        flatPosition: Int,
        group: ExpandableGroup<*>?
    ) {
        // A null holder or null group is skipped rather than bound.
        if(group!=null && holder!=null) holder.setGroupTitle(group)
    }
}
