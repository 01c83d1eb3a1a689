// Stand-in for the video player SDK's ProviderState (the player SDK is not served); written from its callers:
// PlayerProvider.getState returns it, and the tree's only provider returns null.
package com.longtailvideo.jwplayer.player;

import androidx.media3.common.Player;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ProviderState {
  public final CopyOnWriteArraySet<Player.Listener> listeners = new CopyOnWriteArraySet<>();

  public void addListener(Player.Listener listener) {
    listeners.add(listener);
  }

  /** No player plays behind the stand-in, so there is nothing to resume. */
  public void resumePlayback() {
  }

  /** Called for the old and the new provider when the active one changes, and on destroy; nothing plays, so nothing to do. */
  public void refresh() {
  }
}
