/*
 * Callbacks the notification screen offers: replacing or appending list rows, updating the
 * notification total, sending seen notifications, and giving its root view group.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.notification

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.notification.NotificationDTOLocal

interface NotificationViewContract : BaseActivityViewContract<NotificationPresenterContract> {
    fun seeNotifications()
    fun setNotificationCount(total: Int)
    fun setNotificationsContent(items: List<NotificationDTOLocal>)
    fun addToNotificationList(items: List<NotificationDTOLocal>)
    fun getRoot(): ViewGroup

}
