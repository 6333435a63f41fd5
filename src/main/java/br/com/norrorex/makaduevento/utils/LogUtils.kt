package br.com.norrorex.makaduevento.utils

import android.util.Log

const val TAG = "M_LG"

fun logD(text: String?){
    if(!text.isNullOrEmpty()){
    }
}

fun logE(text: String?){
    if(!text.isNullOrEmpty()) {
        Log.e(TAG, text)
    }
}

fun logE(text: String?, exception: Throwable){
    if(!text.isNullOrEmpty()) {
        Log.e(TAG, text, exception)
    }
}
