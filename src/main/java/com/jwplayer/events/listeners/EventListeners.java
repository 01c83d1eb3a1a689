package com.jwplayer.events.listeners;

import com.jwplayer.pub.api.events.EventListener;

/**
 * Groups the listener interfaces; it declares no methods itself.
 */
public interface EventListeners {
  /**
   * Listener that will be called with a player configuration event.
   */
  interface PlayerConfigListener extends EventListener {
    void onPlayerConfig(PlayerConfigEvent event);
  }

  /**
   * Listener that will be called when the seekable range is updated.
   */
  interface SeekRangeListener extends EventListener {
    /**
     * Bound to EventType2.SEEK_RANGE, which names this interface as its listener class.
     */
    void onSeekRange(SeekRangeEvent event);
  }

  /**
   * Listener for playlist item transitions.
   */
  interface PlaylistItemTransitionListener extends EventListener {
  }
}
