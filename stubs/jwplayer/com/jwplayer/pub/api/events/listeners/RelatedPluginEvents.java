// Stand-in for the video player SDK's RelatedPluginEvents listener interfaces (the player SDK is not served); written from
// their implementers. The player calls the on... method; where the SDK's own files implement the short
// internal name instead, the on... default hands the event on to it.
package com.jwplayer.pub.api.events.listeners;

import com.jwplayer.pub.api.events.*;

public interface RelatedPluginEvents {
  interface OnRelatedCloseListener extends EventListener {
    void onRelatedClose(RelatedCloseEvent event);
  }

  interface OnRelatedOpenListener extends EventListener {
    void onRelatedOpen(RelatedOpenEvent event);
  }

  interface OnRelatedPlayListener extends EventListener {
    void onRelatedPlay(RelatedPlayEvent event);
  }
}
