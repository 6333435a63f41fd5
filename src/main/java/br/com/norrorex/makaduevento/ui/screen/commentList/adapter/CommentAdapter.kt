/*
 * Backs a RecyclerView list of comments: the adapter holds a mutable list, builds each row's
 * CommentViewHolder with the three row callbacks and a FirebaseAnalytics instance, and binds rows
 * by position. Callers replace the whole list with setItens, read a row with getItemAt, or drop
 * one with removeItemAt.
 */
package br.com.norrorex.makaduevento.ui.screen.commentList.adapter

import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.comment.CommentDTOLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate

import com.google.firebase.analytics.FirebaseAnalytics

class CommentAdapter(val items: MutableList<CommentDTOLocal>,
                     val onLikeClicked: OnRowClick,
                     val onProfileClicked: OnRowClick,
                     val onMenuDeleteClicked: OnRowClick,
                     val context: Context) : BaseAdapter<CommentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder(parent.inflate(R.layout.row_comment_item),
                onLikeClicked,
                onProfileClicked,
                onMenuDeleteClicked,
                FirebaseAnalytics.getInstance(context))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Clears and refills the same list object passed to the constructor, then redraws every row.
     */
    fun setItens(data: List<CommentDTOLocal>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun getItemAt(index: Int): CommentDTOLocal {
        return items[index]
    }

    fun removeItemAt(index: Int){
        items.removeAt(index)
        notifyItemRemoved(index)
        // Rebinds rows from index onward so the shifted holders pick up their new positions.
        notifyItemRangeChanged(index, items.size)
    }

}
