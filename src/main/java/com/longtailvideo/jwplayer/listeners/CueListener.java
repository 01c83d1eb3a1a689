/*
 * Callback interface whose one method receives a media3 CueGroup of text cues.
 */
package com.longtailvideo.jwplayer.listeners;

import androidx.media3.common.text.CueGroup;

public interface CueListener {
    void onCues(CueGroup cueGroup);
}
