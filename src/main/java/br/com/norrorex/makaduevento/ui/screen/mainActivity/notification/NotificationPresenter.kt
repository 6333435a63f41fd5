/*
 * Forwards the fragment's load and mark-seen requests to a fresh NotificationNetworkRepository
 * each time, handing it the view so it can deliver results there; it also opens a Realm in onStart
 * that onFinish closes.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.notification

import br.com.norrorex.makaduevento.data.model.backendDTO.response.notification.NotificationSeenDTO
import br.com.norrorex.makaduevento.data.repository.notification.NotificationNetworkRepository

import io.realm.Realm

class NotificationPresenter(val viewContract: NotificationViewContract) : NotificationPresenterContract {
    /**
     * Must only run after onStart, since realm is lateinit.
     */
    override fun onFinish() {
        realm.close()
    }

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun loadNotifications(eventId: String, skip: Int, take: Int) {
        NotificationNetworkRepository(viewContract.returnContext()).loadMoreNotifications(eventId, skip, take, viewContract)
    }

    override fun seeNotifications(selectedEventId: String, notifications: List<NotificationSeenDTO>) {
        NotificationNetworkRepository(viewContract.returnContext()).seeNotifications(selectedEventId, notifications, viewContract)
    }

    lateinit var realm: Realm

}
