// Stand-in for the video player SDK's UiController (the player SDK is not served); written from its callers:
// the controls-visibility manager implements it, the view models hold it.
package com.jwplayer.ui;

public interface UiController {
  void show();

  void hide();

  void setKeepVisible(boolean keepVisible);
}
