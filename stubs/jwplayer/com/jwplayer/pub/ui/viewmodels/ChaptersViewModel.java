// Stand-in for the video player SDK's ChaptersViewModel (the player SDK is not served); written from its callers and
// the SDK's own implementation of it.
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.LiveData;

public interface ChaptersViewModel {
  LiveData getChapters();

  LiveData getSubtitleText();

  LiveData getVisible();

  void openChapters();
}
