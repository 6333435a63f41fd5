/*
 * Handles a loaded page of notifications. It appends them to the view's list, sets the shown count
 * from the response total, and then saves the same notifications to the default Realm.
 */
package br.com.norrorex.makaduevento.data.repository.notification.loadConsumer

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.notification.NotificationDTOWrapper
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.mainActivity.notification.NotificationViewContract

import io.realm.Realm

class LoadNotificationsConsumer<T : DefaultWrapperGET<NotificationDTOWrapper>>(
        progressDialog: ProgressDialog,
        val viewContract: NotificationViewContract,
        lockScreen: Boolean = false,
        resMessage: Int = R.string.str_message_loading_default) :
        NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {


    override fun onAccept(t: T) {
        val defaultInstance = Realm.getDefaultInstance()
        viewContract.addToNotificationList(t.response.notifications)
        viewContract.setNotificationCount(t.response.total)
        // Inside one transaction, insertOrUpdate writes the whole page at once and overwrites
        // stored rows with matching primary keys.
        defaultInstance.executeTransaction {
            it.insertOrUpdate(t.response.notifications)
        }
        // The instance from getDefaultInstance is reference-counted, so it is closed once the
        // write finishes.
        defaultInstance.close()
    }

}
