/*
 * Logging helpers that ignore null or empty text; logE sends non-empty text to Log.e under TAG,
 * optionally with a throwable's stack trace.
 */
package br.com.norrorex.makaduevento.utils

import android.util.Log

const val TAG = "M_LG"

fun logD(text: String?){
    if(!text.isNullOrEmpty()){
    }
}

@JvmName("logDExt")
fun String?.logD() = logD(this)

fun logE(text: String?){
    if(!text.isNullOrEmpty()) {
        Log.e(TAG, text)
    }
}

@JvmName("logEExt")
fun String?.logE() = logE(this)

fun logE(text: String?, exception: Throwable){
    if(!text.isNullOrEmpty()) {
        Log.e(TAG, text, exception)
    }
}
