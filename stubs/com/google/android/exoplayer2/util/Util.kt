/*
 * Stand-in for ExoPlayer's Util (ExoPlayer is not served): getUserAgent builds the user agent
 * "<application name>/<version name> (Linux;Android <release>)".
 */
package com.google.android.exoplayer2.util

import android.content.Context
import android.os.Build

object Util {
    @JvmStatic
    fun getUserAgent(context: Context, applicationName: String): String {
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "?"
        } catch (e: Exception) {
            "?"
        }
        return "$applicationName/$version (Linux;Android ${Build.VERSION.RELEASE})"
    }
}
