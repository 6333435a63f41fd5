/*
 * Backs a RecyclerView list of talk content items, choosing a row layout and holder for each item
 * from its media type. getItemViewType turns the media type id into a view type,
 * onCreateViewHolder inflates the slide or video row for that type, and onBindViewHolder hands the
 * item at that position to the matching holder. The items list is shared state that setData
 * replaces. Each holder gets both click callbacks and a FirebaseAnalytics instance.
 */
package br.com.norrorex.makaduevento.ui.screen.talkDetail.ContentAdapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentCategory.slidesAdapter.ContentSlidesViewHolder
import br.com.norrorex.makaduevento.utils.MEDIA_TYPE_POSTER
import br.com.norrorex.makaduevento.utils.MEDIA_TYPE_SLIDES
import br.com.norrorex.makaduevento.utils.MEDIA_TYPE_VIDEO
import br.com.norrorex.makaduevento.utils.inflate

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Every holder receives both callbacks but keeps only weak references to them, so these adapter
 * fields are what keep the callbacks reachable.
 */
class TalkDetailContentAdapter(var items: MutableList<ContentLocal>,
                               val onLikeClick: OnRowClick,
                               var onItemClick: OnRowClick,
                               val context: Context) : BaseAdapter<RecyclerView.ViewHolder>() {

    // View types 1 and 2 use the slide row, everything else the video row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : RecyclerView.ViewHolder = when (viewType) {
        1 -> {
            val view = parent.inflate(R.layout.row_content_slide_item)
            ContentSlidesViewHolder(view, FirebaseAnalytics.getInstance(context), onLikeClick, onItemClick)
        }
        2 -> {
            val view = parent.inflate(R.layout.row_content_slide_item)
            ContentSlidesViewHolder(view, FirebaseAnalytics.getInstance(context), onLikeClick, onItemClick)
        }
        3 -> {
            val view = parent.inflate(R.layout.row_content_video_item)
            TalkDetailContentViewHolder(view, onLikeClick, onItemClick, FirebaseAnalytics.getInstance(context))
        }
        else -> {
            val view = parent.inflate(R.layout.row_content_video_item)
            TalkDetailContentViewHolder(view, onLikeClick, onItemClick, FirebaseAnalytics.getInstance(context))
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Dispatches on the holder's class rather than on the view type, and a holder of any other
     * class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is TalkDetailContentViewHolder -> {
                holder.bind(items[position])
            }
            is ContentSlidesViewHolder -> {
                holder.bind(items[position])
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 until items.size.
     */
    fun getItemAt(index : Int) : ContentLocal {
        return items[index]
    }

    // Maps the media type id of the item to its view type
    override fun getItemViewType(position: Int): Int {
        return when (items[position].mediaType.id) {
            MEDIA_TYPE_SLIDES -> {
                    1
            }
            MEDIA_TYPE_POSTER -> {
                    2
            }
            MEDIA_TYPE_VIDEO -> {
                    3
            }
            else -> {
                // An unknown media type falls back to the base class view type, which
                // onCreateViewHolder maps to the video row unless it is 1 or 2.
                super.getItemViewType(position)
            }
        }
    }

    fun setData(data : MutableList<ContentLocal>) {

        // Sorts the caller's list in place, descending by media type id, so rows are grouped by
        // media type. The sort is stable, so items of the same type keep their given order. Lists
        // of zero or one item skip sorting.
        if (data.size > 1) {
            data.sortByDescending {
                it.mediaType.id
            }
        }

        items.clear()
        items.addAll(data)
        // Redraws every row, because no finer-grained change notice is sent.
        notifyDataSetChanged()
    }

}
