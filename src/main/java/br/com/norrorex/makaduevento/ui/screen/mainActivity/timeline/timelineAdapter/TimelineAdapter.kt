/*
 * Feeds a RecyclerView with a timeline of posts plus an optional next-talks row, and saves that
 * timeline to and loads it from Realm. The row count is the number of posts, plus one when
 * hasValue() holds for the nextTalks size. getAlignedPosition turns adapter positions into post
 * indices. getItemViewType picks the row type, onCreateViewHolder builds a holder for that type,
 * and onBindViewHolder gives the holder its post or the next-talks list. The mutating methods
 * change timeline.posts and timeline.nextTalks in place and then send matching notify calls, so
 * the list and the notifications must stay in step.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TimelineDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.data.model.enum_.PostType
import br.com.norrorex.makaduevento.data.model.localStorage.TimelineLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineViewContract
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.viewHolder.PostCarousselViewHolder
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.viewHolder.PostNextTalksViewHolder
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.viewHolder.PostViewHolder
import br.com.norrorex.makaduevento.utils.hasValue
import br.com.norrorex.makaduevento.utils.inflate
import br.com.norrorex.makaduevento.utils.logE

import com.google.firebase.analytics.FirebaseAnalytics

import io.realm.Realm

class TimelineAdapter(
    val context: Context,
    var timeline: TimelineDTO,
    var toggleLikeClicked: OnRowClick,
    var onCommentClicked: OnRowClick,
    var onMediaClick: OnRowClick,
    val onUserClicked: OnRowClick,
    val reportPost: OnRowClick,
    val editPost: OnRowClick,
    val deletePost: OnRowClick,
    val contract: TimelineViewContract
) : BaseAdapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type comes from getItemViewType and is mapped back to a PostType. Any type
        // other than BASIC or NEXT_TALKS, PINNED included, is logged and falls back to the default
        // post layout.
        when(PostType.fromInt(viewType)) {
            PostType.BASIC -> {
                return PostViewHolder(parent.inflate(R.layout.row_post_default_item),
                    toggleLikeClicked, onCommentClicked, onMediaClick, onUserClicked,
                    reportPost, editPost, deletePost, FirebaseAnalytics.getInstance(contract.returnContext()))
            }
            PostType.NEXT_TALKS -> {
                return PostNextTalksViewHolder(parent.inflate(R.layout.row_post_next_talks_item),
                    contract)
            }
            else -> {
                logE("adapter else!!")
                return PostViewHolder(parent.inflate(R.layout.row_post_default_item),
                    toggleLikeClicked, onCommentClicked, onMediaClick, onUserClicked,
                    reportPost, editPost, deletePost, FirebaseAnalytics.getInstance(contract.returnContext()))
            }
        }
    }

    override fun getItemCount(): Int {
        var i = timeline.posts.size
        // The single next-talks row is counted once, however many talks it holds.
        if (timeline.nextTalks.size.hasValue()) {
            i++
        }
        return i
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Negative positions bind nothing, matching the -1 view type that getItemViewType returns
        // for them.
        if (position >= 0) {
            val alignedPosition = getAlignedPosition(position)

            when (holder) {
                is PostViewHolder -> holder.bind(timeline.posts[alignedPosition])
                is PostNextTalksViewHolder -> holder.bind(timeline.nextTalks)
                is PostCarousselViewHolder -> holder.bind(arrayListOf())
            }
        }
    }


    fun getPostAt(position: Int): PostDTO {
        val alignedPosition = getAlignedPosition(position)
        return timeline.posts[alignedPosition]
    }

    /**
     * When next talks exist, every position above 0 shifts down by one. Position 0 gives 0 and
     * position 3 gives post index 2; without next talks, positions pass through unchanged.
     */
    private fun getAlignedPosition(position: Int): Int {
        var alignedPosition = position
        if (timeline.nextTalks.size.hasValue() && alignedPosition > 0) {
            alignedPosition--
        }
        return alignedPosition
    }

    override fun getItemViewType(position: Int): Int {
        if (position < 0) return -1

        // A pinned post keeps the first slot, so the next-talks row moves to position 1 instead of
        // 0.
        if (hasPin()) {
            if (position == 1 && timeline.nextTalks.any()) {
                return PostType.NEXT_TALKS.id
            }

        } else {
            if (position == 0 && timeline.nextTalks.any()) {
                return PostType.NEXT_TALKS.id
            }
        }

        // Every other row takes the post's own postType as its view type.
        return timeline.posts[getAlignedPosition(position)].postType
    }

    fun updateItemAt(postLocal: PostLocal, position: Int) {
        // Removing and then inserting at the same aligned index replaces the post with one
        // converted from postLocal, keeping the list size and the other indices unchanged.
        timeline.posts.removeAt(getAlignedPosition(position))
        timeline.posts.add(getAlignedPosition(position), PostDTO(postLocal))
        notifyItemChanged(position)
    }

    fun addItems(newPosts: TimelineDTO) {
        timeline.posts.addAll(newPosts.posts)
        timeline.nextTalks.addAll(newPosts.nextTalks)
        // itemCount is read after addAll, so subtracting the new post count gives the first
        // inserted position. With 10 posts and a next-talks row there are 11 rows; adding 5 posts
        // makes itemCount 16, and the insert starts at 11 for 5 rows.
        notifyItemRangeInserted(itemCount - newPosts.posts.size, newPosts.posts.size)

        // New talks go into the single next-talks row, so only that row is refreshed, at 1 if a
        // post is pinned and otherwise at 0.
        if (!newPosts.nextTalks.isEmpty()) {
            var position = 0
            if (hasPin()) {
                position = 1
            }
            notifyItemChanged(position)
        }
    }

    /**
     * Both lists are swapped wholesale, so every position may change and the whole list is
     * redrawn.
     */
    fun resetItems(nextPosts: TimelineDTO) {
        timeline.posts.clear()
        timeline.nextTalks.clear()
        timeline.posts.addAll(nextPosts.posts)
        timeline.nextTalks.addAll(nextPosts.nextTalks)
        this.notifyDataSetChanged()
    }

    fun removeAt(position: Int) {
        timeline.posts.removeAt(getAlignedPosition(position))
        notifyItemRemoved(position)
        // Rows from the removed position onward are rebound so they pick up their shifted
        // positions.
        notifyItemRangeChanged(position, timeline.posts.size)
    }

    private fun hasPin(): Boolean {
        return timeline.posts.any {
            it.postType == PostType.PINNED.id //check for pinned
        }
    }

    private fun clearCache() {
        // All TimelineLocal and PostLocal rows are deleted in one transaction, whatever the
        // selected event id is.
        getSelectedEventId(context).let { eventId ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            realm.delete(TimelineLocal::class.java)
            realm.delete(PostLocal::class.java)
            realm.commitTransaction()
        }
    }

    fun saveListOnCache() {
        getSelectedEventId(context).let { eventId ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            // Builds a TimelineLocal from the current timeline and event id, then inserts it or
            // overwrites the stored row with the same primary key.
            realm.copyToRealmOrUpdate(TimelineLocal.init(timeline, eventId))
            realm.commitTransaction()
        }
    }

    fun getListFromCache(): TimelineDTO? {
        getSelectedEventId(context).let { eventId ->
            val realm = Realm.getDefaultInstance()
            // Finds the first cached timeline whose eventId field matches the selected event; when
            // none exists, the method returns null.
            val localList = realm.where(TimelineLocal::class.java)
                .equalTo("eventId", eventId)
                .findFirst()

            localList?.let {
                return TimelineDTO.init(localList)
            }
        }
        return null
    }

}
