/*
 * Stand-in for ExoPlayer's SimpleExoPlayer and ExoPlayerFactory (ExoPlayer is not served): the
 * player hands the prepared source's URI (with its user agent) to the VideoView of the
 * SimpleExoPlayerView it is shown in, starts it while playWhenReady is true, pauses it when it
 * turns false, and stops it on release.
 */
package com.google.android.exoplayer2

import android.content.Context
import android.widget.VideoView
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

object ExoPlayerFactory {
    @JvmStatic
    fun newSimpleInstance(context: Context, trackSelector: DefaultTrackSelector): SimpleExoPlayer =
        SimpleExoPlayer(context, trackSelector)
}

class SimpleExoPlayer internal constructor(val context: Context, val trackSelector: DefaultTrackSelector) {
    private var videoView: VideoView? = null
    private var source: ExtractorMediaSource? = null

    var playWhenReady: Boolean = false
        set(value) {
            field = value
            val view = videoView ?: return
            if (source == null) return
            if (value) view.start() else view.pause()
        }

    fun prepare(mediaSource: ExtractorMediaSource) {
        source = mediaSource
        videoView?.let { load(it) }
    }

    fun release() {
        videoView?.stopPlayback()
        videoView = null
        source = null
    }

    /** Called by SimpleExoPlayerView when this player is shown in (or taken out of) its VideoView. */
    internal fun attach(view: VideoView?) {
        videoView = view
        if (view != null) load(view)
    }

    private fun load(view: VideoView) {
        val media = source ?: return
        view.setVideoURI(media.uri, mapOf("User-Agent" to media.dataSourceFactory.userAgent))
        if (playWhenReady) view.start()
    }
}
