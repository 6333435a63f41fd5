/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (Google service, not served): a push
 * message with a data map and an optional notification (its body). Built directly by a test or
 * driver, or by FirebaseMessagingService from the extras of a MESSAGING_EVENT intent (keys
 * "gcm.notification.body" and "gcm.notification.title" fill the notification, the rest is data).
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    static final String NOTIFICATION_BODY = "gcm.notification.body";
    static final String NOTIFICATION_TITLE = "gcm.notification.title";

    /** The notification part of a message. */
    public static final class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    private final Map<String, String> data;
    private final Notification notification;

    /** A message with the given data and, when title or body is not null, a notification. */
    public RemoteMessage(Map<String, String> data, String notificationTitle, String notificationBody) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data == null ? Collections.<String, String>emptyMap() : data));
        this.notification = notificationTitle == null && notificationBody == null
                ? null : new Notification(notificationTitle, notificationBody);
    }

    static RemoteMessage fromExtras(Bundle extras) {
        Map<String, String> data = new HashMap<>();
        if (extras == null) extras = new Bundle();
        for (String key : extras.keySet()) {
            if (!key.startsWith("gcm.notification.")) {
                Object value = extras.get(key);
                data.put(key, value == null ? null : value.toString());
            }
        }
        return new RemoteMessage(data, extras.getString(NOTIFICATION_TITLE), extras.getString(NOTIFICATION_BODY));
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }
}
