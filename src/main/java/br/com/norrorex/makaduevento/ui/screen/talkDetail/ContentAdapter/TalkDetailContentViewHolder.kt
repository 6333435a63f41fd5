/*
 * Holds one video row of the talk detail content list. It fills in the speaker name, description,
 * video length and like icon from a ContentLocal. Taps on the row or on the like icon are
 * forwarded to the adapter's callbacks along with the row's adapter position. The constructor
 * registers this holder as the click listener, onClick goes through ClickTracked's default
 * handling, and callOnclick picks the callback by the tapped view's id.
 */
package br.com.norrorex.makaduevento.ui.screen.talkDetail.ContentAdapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.handleLike

import com.google.firebase.analytics.FirebaseAnalytics

import java.lang.ref.WeakReference

class TalkDetailContentViewHolder(itemView: View,
                                  onLikeClick: OnRowClick,
                                  onItemClick: OnRowClick,
                                  override val firebaseAnalytics: FirebaseAnalytics) : RecyclerView.ViewHolder(itemView), ClickTracked {

    /**
     * Runs before the weak reference fields below are initialized. That is fine, because it only
     * attaches listeners, and no click can arrive during construction.
     */
    init {
        itemView.findViewById<RelativeLayout>(R.id.rl_video_talk_detail).setOnClickListener(this)

        itemView.findViewById<View>(R.id.inc_slide_content_like_share_item).run {
            findViewById<ImageView>(R.id.iv_toggle_like).setOnClickListener(this@TalkDetailContentViewHolder)
        }
    }

    /**
     * Weak references keep this holder from retaining the callbacks. If a callback has been
     * collected, its taps are silently dropped.
     */
    private val weakReferenceOnItemClick = WeakReference<OnRowClick>(onItemClick)
    private val weakReferenceOnLikeClick = WeakReference<OnRowClick>(onLikeClick)

    //region bind like handler
    override fun onClick(v: View?) {
        super<ClickTracked>.onClick(v)
    }

    override fun callOnclick(v: View?) {
        when (v?.id) {
            br.com.norrorex.makaduevento.sbc.R.id.rl_video_talk_detail -> {
                // adapterPosition is NO_POSITION (-1) when the holder is no longer tied to an
                // adapter item, and it is passed on unchanged.
                weakReferenceOnItemClick.get()?.onPositionClicked(adapterPosition)


            }
            br.com.norrorex.makaduevento.sbc.R.id.iv_toggle_like -> weakReferenceOnLikeClick.get()?.onPositionClicked(adapterPosition)
        }
    }

    //endregion

    fun bind(content: ContentLocal) {
        with(itemView) {
            findViewById<TextView>(R.id.tv_slide_content_owner_item).run {
                text = content.speaker.name
            }
            findViewById<TextView>(R.id.tv_slide_content_description_item).run {
                text = content.description
            }

            // The else branch clears any length text that a recycled row may still show from its
            // previous item.
            if (content.videoLength.isNotEmpty()) {
                findViewById<TextView>(R.id.tv_length_time_talk_detail).run {
                    text = content.videoLength
                }
            } else {
                findViewById<TextView>(R.id.tv_length_time_talk_detail).text = ""
            }

            findViewById<View>(R.id.inc_slide_content_like_share_item).run {
                findViewById<ImageView>(R.id.iv_toggle_like).run {
                    // context here is the item view's context, taken from the with(itemView)
                    // receiver.
                    handleLike(this, content.favorited, context)
                }
            }
        }
    }
}
