/*
 * Stand-in for ExoPlayer's ExtractorMediaSource (ExoPlayer is not served): a media source is the
 * media URI and the data source factory (user agent) to fetch it with.
 */
package com.google.android.exoplayer2.source

import android.net.Uri
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

class ExtractorMediaSource(val uri: Uri, val dataSourceFactory: DefaultDataSourceFactory) {
    class Factory(private val dataSourceFactory: DefaultDataSourceFactory) {
        fun createMediaSource(uri: Uri): ExtractorMediaSource = ExtractorMediaSource(uri, dataSourceFactory)
    }
}
