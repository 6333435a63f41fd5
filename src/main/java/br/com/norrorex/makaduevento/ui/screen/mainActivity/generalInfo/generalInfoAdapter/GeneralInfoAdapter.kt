/*
 * RecyclerView adapter that shows general info items in two row styles, picking one from each
 * item's type id. getItemViewType maps the type id to a number, onCreateViewHolder builds an FAQ
 * holder for 1 and the general holder for any other number, and onBindViewHolder hands the item at
 * that position to whichever holder it got. The items list is replaced in place by setItens, and
 * both click callbacks are passed to every holder that accepts them.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo.generalInfoAdapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.localStorage.GeneralInfoDTOLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate
import br.com.norrorex.makaduevento.utils.GENERAL_INFO_FAQ
import br.com.norrorex.makaduevento.utils.GENERAL_INFO_MAP
import br.com.norrorex.makaduevento.utils.GENERAL_INFO_REGULATION
import com.google.firebase.analytics.FirebaseAnalytics

class GeneralInfoAdapter(
    var items: MutableList<GeneralInfoDTOLocal>,
    val onItemClicked: OnRowClick,
    val onImageClicked: OnRowClick,
    val context: Context
) : BaseAdapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // view type 1 is the FAQ row, every other type uses the general info row
        return when (viewType) {
            1 -> {
                GeneralInfoFAQViewHolder(
                    parent.inflate(R.layout.row_general_info_faq_item),
                    FirebaseAnalytics.getInstance(context),
                    onItemClicked = onItemClicked
                )
            }

            0 -> {
                GeneralInfoViewHolder(
                    parent.inflate(R.layout.row_general_info_item),
                    FirebaseAnalytics.getInstance(context),
                    onItemClicked = onItemClicked,
                    onImageClicked = onImageClicked
                )
            }

            2 -> {
                GeneralInfoViewHolder(
                    parent.inflate(R.layout.row_general_info_item),
                    FirebaseAnalytics.getInstance(context),
                    onItemClicked = onItemClicked,
                    onImageClicked = onImageClicked
                )
            }

            else -> {
                GeneralInfoViewHolder(
                    parent.inflate(R.layout.row_general_info_item),
                    FirebaseAnalytics.getInstance(context),
                    onItemClicked = onItemClicked,
                    onImageClicked = onImageClicked
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Dispatches on the holder's class rather than on the view type; a holder of any other class
     * would be left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is GeneralInfoViewHolder -> {
                holder.bind(items[position])
            }
            is GeneralInfoFAQViewHolder -> {
                holder.bind(items[position])
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Example: an item whose type id equals GENERAL_INFO_FAQ yields 1 and gets the FAQ row; an
        // id matching none of the three constants yields 3, which falls to the else branch of
        // onCreateViewHolder.
        return when (item.generalInfoTypeId) {
            GENERAL_INFO_REGULATION -> 0
            GENERAL_INFO_FAQ -> 1
            GENERAL_INFO_MAP -> 2
            else -> 3
        }
    }

    /**
     * Mutates the existing list instead of replacing the reference, then redraws every row, since
     * no per-item change notifications are sent.
     */
    fun setItens(data: List<GeneralInfoDTOLocal>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until getItemCount().
     */
    fun getItemAt(index: Int): GeneralInfoDTOLocal {
        return items[index]
    }
}
