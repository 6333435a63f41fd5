/*
 * Stand-in for Firebase Cloud Messaging's service (Google service, not served): an Android
 * Service that turns each started intent with action com.google.firebase.MESSAGING_EVENT into a
 * RemoteMessage (from the intent's extras) and hands it to onMessageReceived. The callbacks a
 * subclass overrides do nothing here.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            onMessageReceived(RemoteMessage.fromExtras(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String messageId) {
    }

    public void onDeletedMessages() {
    }

    public void onSendError(String messageId, Exception exception) {
    }
}
