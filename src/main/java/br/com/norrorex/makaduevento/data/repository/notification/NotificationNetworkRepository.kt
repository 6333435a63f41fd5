/*
 * Runs the notification network calls for an event through a Retrofit-built API. Loading a page
 * runs on the IO scheduler and switches to the main thread. It then hands the result to
 * LoadNotificationsConsumer, and errors go to DefaultConsumerOnError with the view's root. Marking
 * notifications as seen only logs the outcome.
 */
package br.com.norrorex.makaduevento.data.repository.notification

import android.app.ProgressDialog
import android.content.Context

import br.com.norrorex.makaduevento.data.model.backendDTO.response.notification.NotificationSeenDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerOnError
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.data.repository.notification.loadConsumer.LoadNotificationsConsumer
import br.com.norrorex.makaduevento.ui.screen.mainActivity.notification.NotificationViewContract
import br.com.norrorex.makaduevento.utils.logD

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NotificationNetworkRepository(context: Context) {
    /**
     * Both are created once per repository, so every load on this instance shares the same API
     * object and the same progress dialog.
     */
    val api: NotificationRetrofitRepository = buildRetrofitServiceInstance(context, NotificationRetrofitRepository::class.java)
    val progressDialog: ProgressDialog = ProgressDialog(context)

    /**
     * Paging is by offset: for example, skip=20 and take=10 are sent as two query parameters.
     */
    fun loadMoreNotifications(eventId: String, skip: Int, take: Int, viewContract: NotificationViewContract) {
        api.loadNotifications(eventId, hashMapOf("skip" to skip, "take" to take))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        LoadNotificationsConsumer(progressDialog, viewContract),
                        DefaultConsumerOnError(viewContract.getRoot(), progressDialog))
    }

    /**
     * The Boolean reply is never read and the view is not updated; success and failure are only
     * logged.
     */
    fun seeNotifications(eventId: String, list: List<NotificationSeenDTO>, viewContract: NotificationViewContract) {
        api.seeNotifications(eventId, list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {logD("seeNotifications OK")},
                        {logD("seeNotifications error")})
    }
}
