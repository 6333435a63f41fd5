/*
 * Stand-in for ExoPlayer's SimpleExoPlayerView (ExoPlayer is not served): a FrameLayout holding
 * an Android VideoView that the player set on it plays into.
 */
package com.google.android.exoplayer2.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.VideoView
import com.google.android.exoplayer2.SimpleExoPlayer

class SimpleExoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val videoView = VideoView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    var player: SimpleExoPlayer? = null
        set(value) {
            field?.attach(null)
            field = value
            value?.attach(videoView)
        }
}
