// Stand-in for ExoPlayer's old AdaptiveVideoTrackSelection (named AdaptiveTrackSelection in the served 2.14.2).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveVideoTrackSelection {

    private AdaptiveVideoTrackSelection() {
    }

    public static final class Factory extends AdaptiveTrackSelection.Factory {
        /**
         * 2.14.2 hands the player's own bandwidth meter to each selection, so this one is not kept.
         */
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
