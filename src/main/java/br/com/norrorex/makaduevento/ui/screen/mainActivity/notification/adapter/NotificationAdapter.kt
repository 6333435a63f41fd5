package br.com.norrorex.makaduevento.ui.screen.mainActivity.notification.adapter

import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.notification.NotificationDTOLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.inflate

import com.google.firebase.analytics.FirebaseAnalytics

class NotificationAdapter(
    val notifications: MutableList<NotificationDTOLocal>,
    val onItemClick: OnRowClick,
    val context: Context
) : BaseAdapter<NotificationViewHolder>() {

    /**
     * Inflates a notification row and wraps it in a [NotificationViewHolder].
     *
     * @param parent   The ViewGroup the new row will be attached to.
     * @param viewType Not used.
     * @return The [NotificationViewHolder] holding the inflated row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val view = parent.inflate(R.layout.row_notification_item)
        val firebase = FirebaseAnalytics.getInstance(context)
        return NotificationViewHolder(view, onItemClick, firebase)
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    /**
     * Binds the notification at the given position to the holder.
     *
     * @param holder   The [NotificationViewHolder] to use.
     * @param position The index of the item in [notifications].
     */
    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(notifications[position])
    }

    fun getItemAt(index: Int): NotificationDTOLocal {
        return this.notifications[index]
    }

    /**
     * Add item at the end of [notifications]
     *
     * @param items the [List] of notifications to be added
     */
    fun addItems(items: List<NotificationDTOLocal>) {
        val positionStart = itemCount
        notifications.addAll(itemCount, items)
        notifyItemRangeInserted(positionStart, items.size)
    }

    /**
     * Replace the contents of [notifications] with [items]
     *
     * @param items the [List] of notifications to be shown
     */
    fun setItems(items: List<NotificationDTOLocal>) {
        notifications.clear()
        notifications.addAll(items)
        notifyDataSetChanged()
    }
}
