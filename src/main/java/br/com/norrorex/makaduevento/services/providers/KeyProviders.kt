/*
 * Stores and reads the logged user's token and the selected event id in shared preferences, each
 * under its own fixed key. Only the event id has a setter here.
 */
package br.com.norrorex.makaduevento.services.providers

import android.content.Context

import br.com.norrorex.makaduevento.utils.getStringSharedPreferences
import br.com.norrorex.makaduevento.utils.updateSharedPreferences

private const val M_SP_LOGGED_USER = "M_SP_LOGGED_USER5be41184-50fb-4df6-a4cd-4e428a7a1314release"
private const val M_SP_EVENT_SELECTED_ID = "M_SP_EVENT_SELECTED_ID5be41184-50fb-4df6-a4cd-4e428a7a1314release"

fun getUserToken(context: Context): String = context.getStringSharedPreferences(M_SP_LOGGED_USER)

/**
 * The JvmName is required because this extension and the top-level function above would both
 * compile to the same static JVM signature.
 */
@JvmName("getUserTokenExt")
fun Context.getUserToken(): String = getUserToken(this)

fun getSelectedEventId(context: Context): String = context.getStringSharedPreferences(M_SP_EVENT_SELECTED_ID)

@JvmName("getSelectedEventIdExt")
fun Context.getSelectedEventId(): String = getSelectedEventId(this)

fun updateSelectedEvent(context: Context, value: String) {
    context.updateSharedPreferences(M_SP_EVENT_SELECTED_ID, value)
}
