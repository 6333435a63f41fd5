/*
 * Stand-in for ExoPlayer's track selection (ExoPlayer is not served): Android's VideoView picks
 * the tracks itself, so these only hold what they are built with.
 */
package com.google.android.exoplayer2.trackselection

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

class AdaptiveTrackSelection {
    class Factory(val bandwidthMeter: DefaultBandwidthMeter)
}

class DefaultTrackSelector(val trackSelectionFactory: AdaptiveTrackSelection.Factory)
