/*
 * Turns each received Firebase message into a system notification that opens the splash screen
 * when tapped. The message's notification body becomes the text, and the app name becomes the
 * title. The other overrides only hand off to the base class.
 */
package br.com.norrorex.makaduevento.services.background

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivity
import br.com.norrorex.makaduevento.utils.logD

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class PushHandler: FirebaseMessagingService(){

    override fun onMessageReceived(message: RemoteMessage?) {
        logD("Message Received")
        if(message != null)
            // A data-only message has no notification part, so the body is null and the text ends
            // up empty.
            sendNotification(message.notification?.body)
        else
            super.onMessageReceived(message)
    }

    fun sendNotification(messageBody: String?) {
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // With request code 0 and the same intent, the same PendingIntent is reused each time;
        // FLAG_ONE_SHOT lets a tap fire it only once, and FLAG_IMMUTABLE keeps other apps from
        // changing it.
        val pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        // The channel id "push" must match the channel created below. The vibration pattern
        // alternates off and on durations in milliseconds, starting with a delay.
        val notificationBuilder = NotificationCompat.Builder(this, "push")
                .setContentText(messageBody ?: "")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setVibrate(longArrayOf(500, 1500, 750, 1500, 500))
                .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // From API 26 a notification shows only in a channel
        if (Build.VERSION.SDK_INT >= 26) notificationManager.createNotificationChannel(
                NotificationChannel("push", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))

        // The fixed ID 0 means each new notification replaces the one before instead of stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }


    /**
     * This override and the two below only call the base class.
     */
    override fun onMessageSent(message: String?) {
        super.onMessageSent(message)
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    override fun onSendError(message: String?, exception: Exception?) {
        super.onSendError(message, exception)
    }
}
