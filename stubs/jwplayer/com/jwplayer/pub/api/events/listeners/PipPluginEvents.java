// Stand-in for the video player SDK's PipPluginEvents listener interfaces (the player SDK is not served); written from
// their implementers. The player calls the on... method; where the SDK's own files implement the short
// internal name instead, the on... default hands the event on to it.
package com.jwplayer.pub.api.events.listeners;

import com.jwplayer.pub.api.events.*;

public interface PipPluginEvents {
  interface OnPipCloseListener extends EventListener {
    void onPipClose(PipCloseEvent event);
  }

  interface OnPipOpenListener extends EventListener {
    void onPipOpen(PipOpenEvent event);
  }
}
