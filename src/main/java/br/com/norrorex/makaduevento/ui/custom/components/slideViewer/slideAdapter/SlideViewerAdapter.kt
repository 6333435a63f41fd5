/*
 * Adapter of slide pages over a list of ContentLocal. Each holder is created with the
 * FirebaseAnalytics instance and the OnRowClick listener. Binding only loads the slide's image,
 * and getItemAt turns a reported position back into its slide.
 */
package br.com.norrorex.makaduevento.ui.custom.components.slideViewer.slideAdapter

import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * One page per slide: each row shows the image at the slide's url and reports taps by position.
 */
class SlideViewerAdapter(
    val items: MutableList<ContentLocal>,
    val context: Context,
    val onItemClick: OnRowClick
) : BaseAdapter<SlideViewerViewHolder>() {

    /**
     * Every holder shares the same OnRowClick, which the holder keeps only through a weak
     * reference.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewerViewHolder =
        SlideViewerViewHolder(parent.inflate(R.layout.row_slide_viewer_item), FirebaseAnalytics.getInstance(context), onItemClick)

    /**
     * The count follows items directly, so any change to the list needs a notify call by whoever
     * makes it.
     */
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SlideViewerViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until items.size, including the -1
     * of a row with no position.
     */
    fun getItemAt(index: Int): ContentLocal = items[index]
}
