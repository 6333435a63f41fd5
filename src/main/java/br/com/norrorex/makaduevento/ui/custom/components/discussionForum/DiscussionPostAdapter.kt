/*
 * Shows forum posts in a RecyclerView-style list through the project's BaseAdapter. Each row is
 * inflated from row_post_default_item and handed the analytics instance and six click handlers,
 * which the view holder wires to like, comment, user, report, edit and delete. Rows bind by
 * position against the mutable posts list, which setItens refills in place.
 */
package br.com.norrorex.makaduevento.ui.custom.components.discussionForum

import android.view.ViewGroup
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate
import com.google.firebase.analytics.FirebaseAnalytics

class DiscussionPostAdapter(var posts: MutableList<PostLocal>, val onLikeClick: OnRowClick, val onCommentClick: OnRowClick, val onUserClick: OnRowClick, val onReportItemClicked: OnRowClick, val onEditItemClicked: OnRowClick, val onDeleteItemClicked: OnRowClick, val firebaseAnalytics: FirebaseAnalytics) : BaseAdapter<DiscussionPostViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DiscussionPostViewHolder(parent.inflate(R.layout.row_post_default_item), firebaseAnalytics, onLikeClick, onCommentClick, onUserClick, onReportItemClicked, onEditItemClicked, onDeleteItemClicked)

    override fun getItemCount() = posts.size

    override fun onBindViewHolder(holder: DiscussionPostViewHolder, position: Int) {
        holder.bind(posts[position])
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until posts.size.
     */
    fun getItemAt(index:Int): PostLocal {
        return posts[index]
    }

    /**
     * Keeps the same list object and swaps its contents, then notifyDataSetChanged redraws every
     * row, because there is no per-item diff.
     */
    fun setItens(items: MutableList<PostLocal>) {

        posts.clear()
        posts.addAll(items)
        notifyDataSetChanged()
    }
}
