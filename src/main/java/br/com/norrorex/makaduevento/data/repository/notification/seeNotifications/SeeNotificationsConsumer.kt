/*
 * Handles the confirmation that notifications were seen. When the wrapped Boolean is true, the
 * view's notification count is reset to zero. A false reply leaves the count as it was.
 */
package br.com.norrorex.makaduevento.data.repository.notification.seeNotifications

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.mainActivity.notification.NotificationViewContract

class SeeNotificationsConsumer<T : DefaultWrapperGET<Boolean>>(
        progressDialog: ProgressDialog,
        val viewContract: NotificationViewContract,
        lockScreen: Boolean = false,
        resMessage: Int = R.string.str_message_loading_default) :
        NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {


    override fun onAccept(t: T) {
        if (t.response)
            viewContract.setNotificationCount(0)
    }

}
