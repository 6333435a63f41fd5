/*
 * Binds a mutable list of ContentLocal to poster rows in a RecyclerView. Each new holder gets both
 * click listeners and an analytics instance. Clicks report a position, and getItemAt turns that
 * position back into the item.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentCategory.posterAdapter

import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate

import com.google.firebase.analytics.FirebaseAnalytics

class ContentPosterAdapter(
    val content: MutableList<ContentLocal>,
    val onLikeClick: OnRowClick,
    val context: Context,
    val onItemClick: OnRowClick
) : BaseAdapter<ContentPosterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentPosterViewHolder {
        val view = parent.inflate(R.layout.row_content_slide_item)
        return ContentPosterViewHolder(view, onLikeClick, onItemClick, FirebaseAnalytics.getInstance(context))
    }

    override fun getItemCount() = content.size

    override fun onBindViewHolder(holder: ContentPosterViewHolder, position: Int) =
        holder.bind(this.content[position])

    /**
     * Clears and refills the same list object passed to the constructor, so a list the caller
     * still holds changes too, and then redraws every row.
     */
    fun setData(posters: List<ContentLocal>) {
        this.content.clear()
        this.content.addAll(posters)
        notifyDataSetChanged()
    }

    /**
     * Throws for any index outside 0 until itemCount.
     */
    fun getItemAt(index: Int): ContentLocal {
        return this.content[index]
    }
}
