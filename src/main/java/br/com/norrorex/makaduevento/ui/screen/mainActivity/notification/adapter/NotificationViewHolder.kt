/*
 * Displays one notification row in a RecyclerView list. The adapter builds it with the inflated
 * row, the row click listener and a FirebaseAnalytics instance, which it exposes through
 * ClickTracked. bind sets the relative time label, then picks the side bar colour, the icon and
 * the body text from the notification type. setNotificationBody builds that body as a bold leading
 * text followed by an optional message string. callOnclick turns a tap on the root layout into the
 * holder's current adapter position for the listener.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.notification.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.notification.NotificationDTOLocal
import br.com.norrorex.makaduevento.data.model.enum_.NotificationType
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.hasValue
import br.com.norrorex.makaduevento.utils.toPostView
import br.com.norrorex.makaduevento.utils.turnToBold
import br.com.norrorex.makaduevento.utils.turnToStripped

import com.google.firebase.analytics.FirebaseAnalytics

import java.lang.ref.WeakReference

import org.joda.time.DateTime

class NotificationViewHolder(
    itemView: View,
    onItemClick: OnRowClick,
    override val firebaseAnalytics: FirebaseAnalytics
) : RecyclerView.ViewHolder(itemView), ClickTracked {

    /**
     * Held weakly so the holder does not keep the listener alive; once it is collected, get()
     * returns null and taps are ignored.
     */
    val onItemClickWeakReference = WeakReference(onItemClick)

    /**
     * Only the root layout id is handled; any other view, or a null view, does nothing.
     */
    override fun callOnclick(v: View?) {
        when (v?.id) {
            br.com.norrorex.makaduevento.sbc.R.id.ll_notification_root -> {
                // adapterPosition is read at tap time, so it reflects the row's current place in
                // the adapter rather than its place when bound.
                onItemClickWeakReference.get()?.onPositionClicked(adapterPosition)
            }
        }
    }

    /**
     * The holder passes itself as the root layout's click listener, so one listener object serves
     * the whole row.
     */
    init {
        itemView.findViewById<LinearLayout>(R.id.ll_notification_root).setOnClickListener(this)
    }

    fun bind(notification: NotificationDTOLocal) {
        turnToStripped()
        val userName = notification.actionOriginName
        // The creation time is wrapped in a Joda DateTime and shown as an elapsed-time label built
        // with the localized "ago" string.
        val time = DateTime(notification.dateCreated)
        itemView.findViewById<TextView>(R.id.tv_notification_time)
            .text = time.toPostView(itemView.context.getString(R.string.str_ago))
        // Each branch matches the notification type against a NotificationType id; the two like
        // types differ only in their message string.
        when (notification.notificationType) {
            NotificationType.COMMENT.id -> {
                itemView.findViewById<View>(R.id.v_notification_lateral_bar).background =
                    itemView.context.getDrawable(R.color.colorAccent)
                this.setNotificationBody(itemView, userName, R.string.str_comment_notification_message)
                itemView.findViewById<ImageView>(R.id.iv_notification_icon_image).setImageDrawable(
                    itemView.context.getDrawable(R.drawable.ic_comment_notification)
                )
            }
            NotificationType.PREMIUM_POST.id -> {
                itemView.findViewById<View>(R.id.v_notification_lateral_bar).background =
                    itemView.context.getDrawable(R.color.button_featured)
                // A sponsored post has no sender name, so the fixed sponsored-post label becomes
                // the bold text, and 0 is passed as the message resource.
                this.setNotificationBody(itemView, itemView.context.getString(R.string.str_sponsored_post), 0)
                itemView.findViewById<ImageView>(R.id.iv_notification_icon_image).setImageDrawable(
                    itemView.context.getDrawable(R.drawable.ic_notification_star)
                )
            }
            NotificationType.TALK.id -> {
                itemView.findViewById<View>(R.id.v_notification_lateral_bar).background =
                    itemView.context.getDrawable(R.color.secondary_color)
                this.setNotificationBody(itemView, userName, R.string.str_talk_starting_now)
                itemView.findViewById<ImageView>(R.id.iv_notification_icon_image).setImageDrawable(
                    itemView.context.getDrawable(R.drawable.ic_talk_notification)
                )
            }
            NotificationType.LIKE_POST.id -> {
                itemView.findViewById<View>(R.id.v_notification_lateral_bar).background =
                    itemView.context.getDrawable(R.color.colorPrimary)
                this.setNotificationBody(itemView, userName, R.string.str_liked_post_notification)
                itemView.findViewById<ImageView>(R.id.iv_notification_icon_image).setImageDrawable(
                    itemView.context.getDrawable(R.drawable.ic_like_notification)
                )
            }
            NotificationType.LIKE_COMMENT.id -> {
                itemView.findViewById<View>(R.id.v_notification_lateral_bar).background =
                    itemView.context.getDrawable(R.color.colorPrimary)
                this.setNotificationBody(itemView, userName, R.string.str_liked_comment_notification)
                itemView.findViewById<ImageView>(R.id.iv_notification_icon_image).setImageDrawable(
                    itemView.context.getDrawable(R.drawable.ic_like_notification)
                )
            }
        }
    }

    // Shows messageBody in bold, followed by the optional message resource text
    private fun setNotificationBody(itemView: View, messageBody: String, messageBaseRes: Int) {
        // The message resource text is appended only when hasValue() accepts the resource id;
        // otherwise the bold text stands alone.
        val wholeMessage =
            if (messageBaseRes.hasValue()) messageBody + itemView.context.getString(messageBaseRes) else messageBody
        // Only the leading text is bolded, for example a 3-character name makes characters 0 to 3
        // bold and leaves the appended message plain.
        val spanned = wholeMessage.turnToBold(0, messageBody.length)
        itemView.findViewById<TextView>(R.id.tv_notification_body).text = spanned
    }

}
