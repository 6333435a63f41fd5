/*
 * Holds the header row of one expandable section. It shows the section title, and when the library
 * expands or collapses the section, it spins the chevron a half turn about its centre. Both
 * animations keep their end angle, so the chevron stays flipped while the section is open.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory.TalkListAdapterEspandable

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import br.com.norrorex.makaduevento.R

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

class EventGroupHolder(itemView: View) : GroupViewHolder(itemView) {
    private val groupTitle: TextView = itemView.findViewById(R.id.tv_row_event_title)
    private val groupChevron: ImageView = itemView.findViewById(R.id.im_chevron)

    fun setGroupTitle(group: ExpandableGroup<*>) {
        groupTitle.text = group.title
    }

    override fun expand() {
        animateExpand()
    }

    override fun collapse() {
        animateCollapse()
    }

    private fun animateExpand() {
        // Turns from 360 to 180 degrees, with both pivots at 0.5 of the view's own size, meaning
        // its centre.
        val rotate = RotateAnimation(
            360f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.duration = ANIMATION_SPEED
        rotate.fillAfter = true
        groupChevron.animation = rotate
    }

    private fun animateCollapse() {
        // The reverse half turn, from 180 back to 360, returns the chevron to its starting
        // orientation.
        val rotate = RotateAnimation(
            180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.duration = ANIMATION_SPEED
        rotate.fillAfter = true
        groupChevron.animation = rotate
    }

    companion object {
        const val ANIMATION_SPEED = 150L
    }

}
