// Stand-in for the video player SDK's ExtensibleFullscreenHandler (the player SDK is not served); written from its
// callers: FullscreenState keeps one; the fullscreen handler factory gives it its three delegates.
package com.jwplayer.pub.api.fullscreen;

import com.jwplayer.pub.api.fullscreen.delegates.DeviceOrientationDelegate;
import com.jwplayer.pub.api.fullscreen.delegates.LayoutDelegate;
import com.jwplayer.pub.api.fullscreen.delegates.SystemUiDelegate;

public class ExtensibleFullscreenHandler {
  public LayoutDelegate layoutDelegate;
  public DeviceOrientationDelegate deviceOrientationDelegate;
  public SystemUiDelegate systemUiDelegate;
}
