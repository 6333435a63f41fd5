/*
 * A RecyclerView adapter that shows a list of ContentLocal items as slide rows, creating one
 * ContentSlidesViewHolder per row and giving it the like and item click callbacks, which receive
 * only a position and look the item up through getItemAt.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentCategory.slidesAdapter

import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate

import com.google.firebase.analytics.FirebaseAnalytics

class ContentSlidesAdapter(
    val items: MutableList<ContentLocal>,
    val onLikeClick: OnRowClick,
    val context: Context,
    val onItemClick: OnRowClick
) : BaseAdapter<ContentSlidesViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentSlidesViewHolder =
        ContentSlidesViewHolder(parent.inflate(R.layout.row_content_slide_item), FirebaseAnalytics.getInstance(context), onLikeClick, onItemClick)


    override fun getItemCount(): Int = items.size


    override fun onBindViewHolder(holder: ContentSlidesViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Replaces the contents of the same list object in place, then redraws every row.
     */
    fun setData(data: List<ContentLocal>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun getItemAt(index: Int) = items[index]



}
