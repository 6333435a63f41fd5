/*
 * Manages Firebase Cloud Messaging topic subscriptions named "event_" plus an event id;
 * unsubscribing reads the stored selected event id and does nothing when it is empty.
 */
package br.com.norrorex.makaduevento.utils

import android.content.Context
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import com.google.firebase.messaging.FirebaseMessaging

fun unsubscribeFromCurrentTopic(context: Context){
    val oldEvent = getSelectedEventId(context)
    if (oldEvent.isNotEmpty()) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("event_$oldEvent")
    }
}

fun subscribeToTopic(eventId: String){
    FirebaseMessaging.getInstance().subscribeToTopic("event_$eventId")
}
