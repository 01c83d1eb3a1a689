/*
 * Holds the caption state that CastPlayer.loadMedia builds for one remote media load: the selected
 * caption index and the map to remote track ids.
 */
package com.jwplayer.cast;

import android.util.SparseLongArray;

import com.longtailvideo.jwplayer.player.notify.CaptionsNotifier;

public final class CastTrackState  {

    public final CastPlayer castPlayer;
    public final CaptionTrackConverter converter;

    /**
     * -1 until loadMedia stores a selection; after that, 0 means the Off entry.
     */
    public int selectedIndex = -1;
    /**
     * Null until loadMedia sets it; keys are positions in the caption list sent to the page.
     */
    public SparseLongArray trackIds;
    public final CaptionsNotifier mediaLoader;

    public CastTrackState(CastPlayer castPlayer,
                          CaptionTrackConverter castCaptionTrackConverter,
                          CaptionsNotifier captionsNotifier) {
        this.castPlayer = castPlayer;
        this.converter = castCaptionTrackConverter;
        this.mediaLoader = captionsNotifier;
    }
}
