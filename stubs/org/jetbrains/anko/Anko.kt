/*
 * Stand-in for the Anko helpers the app calls (Anko is not served), built on Android's own APIs:
 * startActivity<T>(pairs) (an Intent with the pairs as extras), browse (ACTION_VIEW), alert with
 * customView/include (an android.app.AlertDialog around a view inflated with LayoutInflater),
 * selector (a list dialog) and View.find (findViewById).
 */
package org.jetbrains.anko

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import java.io.Serializable

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(Intent(this, T::class.java).putPairs(params))
}

/** Puts each pair into the intent as an extra of the value's own type. */
@PublishedApi
internal fun Intent.putPairs(params: Array<out Pair<String, Any?>>): Intent {
    for ((key, value) in params) {
        when (value) {
            null -> putExtra(key, null as Serializable?)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is String -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
    return this
}

fun Context.browse(url: String, newTask: Boolean = false): Boolean {
    return try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}

/** Collects what an alert shows; show() builds and shows the dialog. */
class AlertBuilder(val ctx: Context) {
    var contentView: View? = null

    fun show(): AlertDialog = AlertDialog.Builder(ctx).setView(contentView).show()
}

fun Context.alert(init: AlertBuilder.() -> Unit): AlertBuilder = AlertBuilder(this).apply(init)

/** Receives the one view built in a customView block. */
class CustomViewManager(val ctx: Context) : ViewManager {
    var view: View? = null

    override fun addView(view: View, params: ViewGroup.LayoutParams?) {
        this.view = view
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams?) {
        view.layoutParams = params
    }

    override fun removeView(view: View) {
        if (this.view === view) this.view = null
    }
}

fun AlertBuilder.customView(dsl: ViewManager.() -> Unit) {
    contentView = CustomViewManager(ctx).apply(dsl).view
}

/** Inflates the layout, runs init on its root and adds it to this manager. */
@Suppress("UNCHECKED_CAST")
inline fun <T : View> ViewManager.include(layoutId: Int, init: T.() -> Unit): T {
    val context = when (this) {
        is ViewGroup -> context
        is CustomViewManager -> ctx
        else -> throw IllegalArgumentException("include needs a ViewGroup or a customView block")
    }
    val view = LayoutInflater.from(context).inflate(layoutId, this as? ViewGroup, false) as T
    view.init()
    addView(view, view.layoutParams)
    return view
}

@Suppress("UNCHECKED_CAST")
inline fun <reified T : View> View.find(id: Int): T = findViewById<View>(id) as T

fun Context.selector(title: CharSequence?, items: List<CharSequence>, onClick: (DialogInterface, Int) -> Unit) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setItems(items.toTypedArray()) { dialog, which -> onClick(dialog, which) }
        .show()
}
