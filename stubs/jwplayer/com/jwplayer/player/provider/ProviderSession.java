// Stand-in for the video player SDK's ProviderSession (the player SDK is not served); written from its callers:
// ProviderReference releases the previous provider session when another one is set; the ad player, which is
// one, also takes stop and destroy.
package com.jwplayer.player.provider;

public interface ProviderSession {
  void release();

  void onStop();

  void onDestroy();
}
