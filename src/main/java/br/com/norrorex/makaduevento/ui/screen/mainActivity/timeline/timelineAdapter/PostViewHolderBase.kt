/*
 * Base for timeline post view holders, keeping like-toggle and comment click listeners as open
 * properties that subclasses can override.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter

import android.support.v7.widget.RecyclerView
import android.view.View
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick

abstract class PostViewHolderBase(
        open var toggleLikeClicked: OnRowClick,
        open var onCommentClicked: OnRowClick,
        itemView: View) : RecyclerView.ViewHolder(itemView)
