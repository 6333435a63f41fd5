/*
 * Turns a list of upcoming talks into rows. Each created holder gets the like and row click
 * callbacks plus an analytics instance from the context. Each bind hands the talk at that position
 * to the holder. The callbacks report only a position, which a caller can map back to a talk
 * through getItemAt.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.viewHolder.nextTalks

import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.NextTalkDTO
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate

import com.google.firebase.analytics.FirebaseAnalytics

class NextTalksAdapter(var nextTalks: List<NextTalkDTO>,
                       var toggleLikeClick: OnRowClick,
                       var onItemClick: OnRowClick,
                       val context: Context) : BaseAdapter<PostNextTalksItemViewHolder>() {

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): PostNextTalksItemViewHolder {
        val view = container.inflate(R.layout.row_next_talks_item)
        return PostNextTalksItemViewHolder(view,toggleLikeClick,onItemClick,FirebaseAnalytics.getInstance(context))
    }

    override fun getItemCount(): Int {
        return nextTalks.size
    }

    override fun onBindViewHolder(holder: PostNextTalksItemViewHolder, position: Int) {
        val post = nextTalks[position]
        return holder.bind(post)
    }

    /**
     * Indexes the current list directly, so an index outside 0 until nextTalks.size throws.
     */
    fun getItemAt(index: Int): NextTalkDTO {
        return nextTalks[index]
    }

}
