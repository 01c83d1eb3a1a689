// Stand-in for the video player SDK's PlaylistViewModel (the player SDK is not served); written from its callers and
// the SDK's own implementation of it.
package com.jwplayer.pub.ui.viewmodels;

public interface PlaylistViewModel {
}
