// Stand-in for the video player SDK's UiGroup (the player SDK is not served); the groups its callers name.
package com.jwplayer.pub.api;

public enum UiGroup {
  OVERLAY,
  CONTROLBAR,
  CENTER_CONTROLS,
  NEXT_UP,
  SIDE_SEEK,
  LOGO_VIEW,
  ERROR,
  PLAYLIST,
  SETTINGS_QUALITY_SUBMENU,
  SETTINGS_CAPTIONS_SUBMENU,
  SETTINGS_PLAYBACK_SUBMENU,
  SETTINGS_AUDIOTRACKS_SUBMENU,
  SETTINGS_MENU,
  PLAYER_CONTROLS_CONTAINER,
  CASTING_MENU,
  CHAPTERS,
  ADS_CONTROL
}
