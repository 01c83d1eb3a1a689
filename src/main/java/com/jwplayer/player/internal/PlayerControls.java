/*
 * Defines the player's playback commands together with listener callbacks for ad break start, ad
 * break end and new playlist items, so one implementation receives both. JsPlayerControls uses
 * those callbacks to ignore seeks during an ad break.
 */
package com.jwplayer.player.internal;

import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayReason;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

public interface PlayerControls extends AdvertisingEvents.OnAdBreakEndListener,
        AdvertisingEvents.OnAdBreakStartListener, VideoPlayerEvents.OnPlaylistItemListener {
    void play();
    void playWithReason(PlayReason reason);
    void pause();
    void pauseWithReason(PauseReason reason);
    void rewind();
    void fastForward();
    void seek(double position);
    void setPlaybackRate(float rate);
    void loadItem(PlaylistItem item, int playlistIndex, int autostartDelay);
}
