// Stand-in for the video player SDK's VisualQualityEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;

public class VisualQualityEvent extends Event {
  public final Mode b;
  public final Reason c;
  public final QualityLevel d;

  public VisualQualityEvent(JWPlayer player, Mode mode, Reason reason, QualityLevel currentQuality) {
    super(player);
    this.b = mode;
    this.c = reason;
    this.d = currentQuality;
  }

  public Mode getMode() {
    return b;
  }

  public Reason getReason() {
    return c;
  }

  public QualityLevel getCurrentQuality() {
    return d;
  }

  public enum Mode {
    AUTO,
    MANUAL
  }

  public enum Reason {
    INITIAL,
    AUTO,
    API,
    UNKNOWN
  }
}
