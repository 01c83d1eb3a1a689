// Stand-in for the video player SDK's settings menu view (the player SDK is not served); written from its
// callers: the menu and its four submenu views (none by default in the stand-in).
package com.jwplayer.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MenuView extends FrameLayout {
  public View qualitySubmenuView;
  public View captionsSubmenuView;
  public View playbackRatesSubmenuView;
  public View audiotracksSubmenuView;

  public MenuView(Context context) {
    super(context);
  }

  public View getQualitySubmenuView() {
    return qualitySubmenuView;
  }

  public View getCaptionsSubmenuView() {
    return captionsSubmenuView;
  }

  public View getPlaybackRatesSubmenuView() {
    return playbackRatesSubmenuView;
  }

  public View getAudiotracksSubmenuView() {
    return audiotracksSubmenuView;
  }
}
