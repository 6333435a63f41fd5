/*
 * Bundles a header title with its list of talks as one expandable section for the thoughtbot
 * expandable RecyclerView adapter.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory.TalkListAdapterEspandable

import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.ScheduleTalkLocalParcelable

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class EventGroup(title: String, items: List<ScheduleTalkLocalParcelable>) :
    ExpandableGroup<ScheduleTalkLocalParcelable>(title, items)
