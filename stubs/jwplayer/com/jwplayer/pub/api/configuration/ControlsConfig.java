// Stand-in for the video player SDK's ControlsConfig (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.configuration;

public class ControlsConfig {
  public boolean persistControls;
}
