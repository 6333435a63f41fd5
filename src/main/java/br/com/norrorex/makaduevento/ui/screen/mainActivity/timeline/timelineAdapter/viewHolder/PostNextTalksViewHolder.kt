/*
 * Shows a vertical list of upcoming talks inside one timeline row and sends taps back through the
 * TimelineViewContract. bind creates a NextTalksAdapter with two tap handlers. One flips the
 * talk's favorited flag, asks the contract to like or unlike the talk, and redraws that row. The
 * other opens TalkDetailActivity for the tapped talk. Both handlers read the adapter that bind
 * stores, so bind must run before any tap.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.viewHolder

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.NextTalkDTO
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineViewContract
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.viewHolder.nextTalks.NextTalksAdapter
import br.com.norrorex.makaduevento.ui.screen.talkDetail.TalkDetailActivity

class PostNextTalksViewHolder(itemView: View, val contract: TimelineViewContract) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set only in bind; reading it earlier throws, and each bind replaces it.
     */
    lateinit var nextTalksAdapter: NextTalksAdapter

    fun bind(nextTalks: List<NextTalkDTO>) {
        itemView.run {
            // This resolves to the ViewHolder method, not the View, so the RecyclerView will not
            // reuse this holder for other positions.
            setIsRecyclable(false)
            // The handlers are built before this assignment but read nextTalksAdapter only when
            // tapped, by which time it is set.
            nextTalksAdapter =
                NextTalksAdapter(nextTalks, likeTalkHandler(), onItemClick(), contract.returnContext())
            findViewById<RecyclerView>(R.id.rv_next_talk).layoutManager = LinearLayoutManager(
                context,
                LinearLayout.VERTICAL,
                false
            )
            findViewById<RecyclerView>(R.id.rv_next_talk).adapter = nextTalksAdapter
        }
    }

    fun likeTalkHandler(): OnRowClick = object : OnRowClick {

        override fun onPositionClicked(index: Int) {
            val item = nextTalksAdapter.getItemAt(index)

            // The local flag changes before the contract call, so the redrawn row shows the new
            // state at once.
            if (item.favorited!!) {
                item.favorited!!.apply {
                    item.favorited = false
                    contract.unlikeTalk(item.id)
                }
            } else {
                item.favorited!!.apply {
                    item.favorited = true
                    contract.likeTalk(item.id)
                }
            }
            // Only the tapped row is redrawn, not the whole nested list.
            nextTalksAdapter.notifyItemChanged(index)
        }

    }

    fun onItemClick(): OnRowClick = object : OnRowClick {

        override fun onPositionClicked(index: Int) {
            val item = nextTalksAdapter.getItemAt(index)

            Intent(contract.returnContext(), TalkDetailActivity::class.java).apply {
                // The detail screen gets the talk id under the "talkId" extra. It is started from
                // the contract's context, not the view's.
                putExtra("talkId", item.id)
                contract.returnContext().startActivity(this)
            }

        }
    }

}
