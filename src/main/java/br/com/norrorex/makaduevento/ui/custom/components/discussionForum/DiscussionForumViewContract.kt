/*
 * Lists what the presenter needs from the forum screen: a root ViewGroup and a context for
 * building repositories, row click handlers, and two ways to show posts. setUpDiscussionAdapter
 * builds the initial list, and setDiscussionItems receives updates from Realm change listeners.
 */
package br.com.norrorex.makaduevento.ui.custom.components.discussionForum

import android.view.ViewGroup
import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.custom.interfaces.PostDeleter

interface DiscussionForumViewContract : BaseActivityViewContract<DiscussionForumPresenterContract>, PostDeleter {
    val root: ViewGroup
    fun onUserClick(): OnRowClick

    val onLikeClick: OnRowClick
    val onCommentClick: OnRowClick
    fun setUpDiscussionAdapter(items: MutableList<PostLocal>)

    fun setDiscussionItems(items: MutableList<PostLocal>)
    fun scrollToTop()
    fun refreshForum()


}
