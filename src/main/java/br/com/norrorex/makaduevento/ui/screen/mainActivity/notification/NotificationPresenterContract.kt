/*
 * Operations the notification screen asks of its presenter: loading a page of notifications by
 * skip and take offsets, and marking notifications seen for an event.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.notification

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.notification.NotificationSeenDTO

interface NotificationPresenterContract : BasePresenterContract {
    fun loadNotifications(eventId: String, skip: Int, take: Int)
    fun seeNotifications(selectedEventId: String, notifications: List<NotificationSeenDTO>)

}
