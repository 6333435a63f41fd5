/*
 * A mutable property reference bound to one TimelineFragment that reads and writes its
 * notificationCounter; name, owner and signature describe it as that fragment's LayerDrawable
 * property.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline

import android.graphics.drawable.LayerDrawable

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class NotificationCounterReference(timelineFragment: TimelineFragment) : MutablePropertyReference0(timelineFragment) {
    override fun get(): Any? = (receiver as TimelineFragment).notificationCounter

    override val name: String get() = "notificationCounter"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(TimelineFragment::class.java)

    override fun getSignature(): String = "getNotificationCounter()Landroid/graphics/drawable/LayerDrawable;"

    /**
     * The value is cast to the non-null LayerDrawable type, so null or any other type throws
     * rather than being stored.
     */
    override fun set(value: Any?) {
        (receiver as TimelineFragment).notificationCounter = value as LayerDrawable
    }
}
