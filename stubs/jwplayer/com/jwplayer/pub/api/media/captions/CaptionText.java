// Stand-in for the video player SDK's CaptionText (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.media.captions;

public class CaptionText {
  public final String a;

  public CaptionText(String text) {
    this.a = text;
  }

  public String getText() {
    return a;
  }
}
