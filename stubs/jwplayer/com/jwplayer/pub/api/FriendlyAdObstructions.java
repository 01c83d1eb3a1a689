// Stand-in for the video player SDK's FriendlyAdObstructions (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api;

import ch.blick.news.seldato.ui.ima.ImaControlsView;

public interface FriendlyAdObstructions {
  void a(ImaControlsView imaControlsView);
}
