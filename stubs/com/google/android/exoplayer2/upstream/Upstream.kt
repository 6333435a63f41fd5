/*
 * Stand-in for ExoPlayer's upstream classes (ExoPlayer is not served): Android's VideoView does
 * the fetching, so DefaultBandwidthMeter is only the TransferListener handed on, and
 * DefaultDataSourceFactory carries the user agent that the player sends with the media URL.
 */
package com.google.android.exoplayer2.upstream

import android.content.Context

interface TransferListener

class DefaultBandwidthMeter : TransferListener

class DefaultDataSourceFactory(val context: Context, val userAgent: String, val listener: TransferListener?)
