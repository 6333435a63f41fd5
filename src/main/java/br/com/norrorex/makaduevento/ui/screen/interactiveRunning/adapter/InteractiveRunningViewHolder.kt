/*
 * Shows one answer option as a row. The row is coloured by whether the option is selected,
 * labelled with a letter taken from its adapter position, and shows the option's text. Taps on the
 * option layout reach callOnclick through ClickTracked, and callOnclick reports the row position
 * to an OnRowClick that the holder keeps only through a weak reference.
 */
package br.com.norrorex.makaduevento.ui.screen.interactiveRunning.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive.AnswerOptionDTO
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.getCharForNumber
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.ref.WeakReference

class InteractiveRunningViewHolder(itemView: View, override val firebaseAnalytics: FirebaseAnalytics,
                           onItemSelected : OnRowClick)
    : RecyclerView.ViewHolder(itemView), ClickTracked {


    init {
        // The listener is set once per holder, so rebinding a recycled row never stacks extra
        // listeners.
        itemView.findViewById<LinearLayout>(R.id.ll_interactive_option).setOnClickListener(this)
    }

    /**
     * Because the reference is weak, the holder does not keep the callback alive; once the
     * callback has been collected, get() returns null and taps are dropped without error.
     */
    private val weakReference = WeakReference<OnRowClick>(onItemSelected)

    override fun callOnclick(v : View?) {
        when(v?.id){
            br.com.norrorex.makaduevento.sbc.R.id.ll_interactive_option -> {
                // adapterPosition is RecyclerView.NO_POSITION (-1) while a row is being removed or
                // before layout, and it is passed on unchanged.
                weakReference.get()?.onPositionClicked(adapterPosition)
            }
        }
    }

    fun bind(item: AnswerOptionDTO){
        if(item.selected){
            itemView.findViewById<LinearLayout>(R.id.ll_interactive_option).setBackgroundColor(itemView.resources.getColor(R.color.colorAccent))
        }
        else{
            itemView.findViewById<LinearLayout>(R.id.ll_interactive_option).setBackgroundColor(itemView.resources.getColor(R.color.white))
        }

        val letterOption =itemView.findViewById<TextView>(R.id.tv_letter_option)
        // The label comes from the row's position, not from the item, so reordering the options
        // gives them new letters.
        letterOption.text = getCharForNumber(adapterPosition)

        val description = itemView.findViewById<TextView>(R.id.tv_interative_option_text)
        description.text = item.description
    }

}
