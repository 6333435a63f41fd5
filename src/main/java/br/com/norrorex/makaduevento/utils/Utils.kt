/*
 * Shared helpers for value checks, number formatting, persisted string settings, logout, SHA-256
 * hex hashing and caching the white label as JSON. String settings live in a private preferences
 * file, while the white label is stored separately in the default shared preferences under one
 * key. Logout saves the cleared token and selected event synchronously, then restarts at the
 * splash screen.
 */
package br.com.norrorex.makaduevento.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.support.v4.app.Fragment

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabel
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivity

import com.google.gson.Gson

import java.security.MessageDigest

/**
 * Treats zero and negative Ints, blank Strings and null as no value; every other value counts.
 * Example: hasValue(0) and hasValue("  ") are false, hasValue(3) is true.
 */
fun <T> hasValue(value: T): Boolean {
    when(value){
        is Int  -> { if(value <= 0) return false}
        is String  -> { return value.isNotBlank()}
        else  ->{if(value == null) return false}
    }
    return true
}

@JvmName("hasValueExt")
fun <T> T.hasValue(): Boolean = hasValue(this)

fun Fragment.defaultContext(): Context{
    // Falls back to the hosting activity's base context when the fragment's own context is null;
    // if both are null the !! throws.
    return if(this.context != null) this.context!!
    else this.activity!!.baseContext

}

@JvmName("defaultContextOf")
fun defaultContext(fragment: Fragment): Context = fragment.defaultContext()

/**
 * Grouped, fixed-decimal formatting in the default locale, with negative digit counts clamped to
 * 0; for example 1234.5.format(2) gives 1,234.50 in an English locale.
 */
fun Double.format(digits: Int) = "%,.${digits.coerceAtLeast(0)}f".format(this)



private fun initSharedPreferences(context: Context): SharedPreferences{
    return context.getSharedPreferences("M_SP_PVT_KEYMAKADU_APP_ID_PLACEHOLDERrelease", Context.MODE_PRIVATE)
}

fun getStringSharedPreferences(context: Context, tag: String): String{
    // Returns an empty string when the tag was never stored.
    return initSharedPreferences(context).getString(tag, "" )
}

@JvmName("getStringSharedPreferencesExt")
fun Context.getStringSharedPreferences(tag: String): String = getStringSharedPreferences(this, tag)

fun updateSharedPreferences(context: Context, tag: String, value: String){
    // apply writes asynchronously and reports no result; use updateSyncSharedPreferences when the
    // write must land before continuing.
    initSharedPreferences(context).edit().putString(tag, value).apply()
}

@JvmName("updateSharedPreferencesExt")
fun Context.updateSharedPreferences(tag: String, value: String) = updateSharedPreferences(this, tag, value)

fun updateSyncSharedPreferences(context: Context, tag: String, value: String): Boolean{
    // commit blocks until the write finishes and returns whether it succeeded.
    return initSharedPreferences(context).edit().putString(tag, value).commit()
}

fun logout(context: Context, showMessage: Boolean = false){
    if(showMessage) context.toast(context.getString(R.string.str_message_warning_please_log_in_again))
    // Synchronous writes, so the cleared token and event are saved before the new activity starts.
    updateSyncSharedPreferences(context, NORROREX_SP_LOGGED_USER_TOKEN, "")
    updateSyncSharedPreferences(context, NORROREX_SP_EVENT_SELECTED_ID, "")
    val openLogin = Intent(context, SplashScreenActivity::class.java)
    // Clearing the task removes every existing activity, so back cannot return to a logged-in
    // screen.
    openLogin.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(openLogin)
}

fun hashSHA256(input: String): String {
    return hashString("SHA-256", input)
}

/**
 * Produces uppercase hex, two characters per digest byte, so SHA-256 yields 64 characters;
 * Kotlin's toByteArray encodes the input as UTF-8.
 */
private fun hashString(type: String, input: String): String {
    val HEX_CHARS = "0123456789ABCDEF"
    val bytes = MessageDigest
        .getInstance(type)
        .digest(input.toByteArray())
    val result = StringBuilder(bytes.size * 2)

    bytes.forEach {
        val i = it.toInt()
        // Masking with 0x0f undoes the sign extension of negative bytes: byte 0xAB is -85 as an
        // Int, shr 4 gives -6, and 0x0f keeps 10, so 'A' and then 'B' are appended.
        result.append(HEX_CHARS[i shr 4 and 0x0f])
        result.append(HEX_CHARS[i and 0x0f])
    }

    return result.toString()
}

fun getCacheWhiteLabel(context: Context): WhiteLabel? {
    val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
    // Null when nothing is cached, which makes the function return null without parsing.
    val json = sharedPref.getString("WHITELABEL", null)
    return json?.let {
        Gson().fromJson<WhiteLabel>(json, WhiteLabel::class.java)
    }
}

@JvmName("getCacheWhiteLabelExt")
fun Context.getCacheWhiteLabel(): WhiteLabel? = getCacheWhiteLabel(this)

fun cleanCacheWhiteLabel(context: Context) {
    val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
    sharedPref.edit().remove("WHITELABEL").apply()
}

fun cacheWhiteLabel(context: Context, whiteLabel: WhiteLabel) {
    val json = Gson().toJson(whiteLabel)
    val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
    // commit, unlike the apply in cleanCacheWhiteLabel, writes before returning, so a following
    // getCacheWhiteLabel sees the new value.
    sharedPref.edit().putString("WHITELABEL", json).commit()
}

@JvmName("cacheWhiteLabelExt")
fun Context.cacheWhiteLabel(whiteLabel: WhiteLabel) = cacheWhiteLabel(this, whiteLabel)
