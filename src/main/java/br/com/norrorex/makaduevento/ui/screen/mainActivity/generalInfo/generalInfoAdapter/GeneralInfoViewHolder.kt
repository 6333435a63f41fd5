/*
 * Row holder for a general info entry that always shows title and body but draws the body as a
 * short dimmed preview until the item is expanded. Expanding lifts the height cap, restores full
 * opacity, makes links clickable and shows the image when the item has an image URL. Taps on the
 * row root and on the image both reach callOnclick, which forwards adapterPosition to the row or
 * image callback respectively; the holder changes nothing itself, so every change appears only
 * after bind runs again.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo.generalInfoAdapter

import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.util.Linkify
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.localStorage.GeneralInfoDTOLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.loadImage
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.ref.WeakReference

class GeneralInfoViewHolder(
    itemView: View,
    override val firebaseAnalytics: FirebaseAnalytics,
    val onItemClicked: OnRowClick,
    val onImageClicked: OnRowClick
) : RecyclerView.ViewHolder(itemView), ClickTracked {

    /**
     * Both views share this one listener, so callOnclick has to tell them apart by view id.
     */
    init {
        itemView.findViewById<LinearLayout>(R.id.ll_general_info_root).setOnClickListener(this)
        itemView.findViewById<ImageView>(R.id.iv_row_general_info_image).setOnClickListener(this)
    }

    val weakReference = WeakReference(onItemClicked)

    val weakReferenceImage = WeakReference(onImageClicked)

    override fun callOnclick(v: View?) {
        when (v?.id) {
            br.com.norrorex.makaduevento.sbc.R.id.ll_general_info_root -> weakReference.get()?.onPositionClicked(adapterPosition)
            br.com.norrorex.makaduevento.sbc.R.id.iv_row_general_info_image -> weakReferenceImage.get()?.onPositionClicked(adapterPosition)
        }
    }

    fun bind(item: GeneralInfoDTOLocal) {

        with(itemView) {
            findViewById<TextView>(R.id.tv_row_general_info_title).text = item.title

            // Unlike the FAQ row, the body text is set in both states, since the collapsed state
            // still shows a preview of it.
            if (item.formatDescriptionAsHtml) {
                findViewById<TextView>(R.id.tv_row_general_info_body).setText(
                    Html.fromHtml(
                        item.description
                    )
                )
            } else {
                findViewById<TextView>(R.id.tv_row_general_info_body).text = item.description
            }

            if (item.expanded) {
                // Int.MAX_VALUE removes the height cap that the collapsed branch sets, so the
                // whole text fits.
                findViewById<TextView>(R.id.tv_row_general_info_body).maxHeight = Int.MAX_VALUE
                findViewById<TextView>(R.id.tv_row_general_info_body).alpha = 1f

                Linkify.addLinks(
                    findViewById<TextView>(R.id.tv_row_general_info_body),
                    Linkify.ALL
                )
                findViewById<ImageView>(R.id.iv_toggle_row_general_info).setImageDrawable(
                    itemView.context.getDrawable(
                        R.drawable.ic_arrow_up_black
                    )
                )

                // An empty URL hides the image view, so it neither takes space nor accepts taps.
                if (item.imageUrl.isEmpty()) {
                    findViewById<ImageView>(R.id.iv_row_general_info_image).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.iv_row_general_info_image).visibility =
                        View.VISIBLE
                    loadImage(
                        image = item.imageUrl,
                        target = findViewById(R.id.iv_row_general_info_image),
                        context = itemView.context
                    )
                }

            } else {
                // TextView.maxHeight is in pixels, so the preview's visible height depends on
                // screen density; the collapsed branch hides the image whatever the URL.
                findViewById<TextView>(R.id.tv_row_general_info_body).maxHeight = 60
                findViewById<TextView>(R.id.tv_row_general_info_body).alpha = .7f
                findViewById<ImageView>(R.id.iv_row_general_info_image).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_toggle_row_general_info).setImageDrawable(
                    itemView.context.getDrawable(
                        R.drawable.ic_arrow_down_black
                    )
                )
            }
        }
    }
}
