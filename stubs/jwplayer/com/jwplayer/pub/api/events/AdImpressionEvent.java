// Stand-in for the video player SDK's AdImpressionEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.AdPosition;

import java.util.List;

public class AdImpressionEvent extends Event {
  public String adId;
  public AdPosition b;
  public String c;
  public AdClient d;
  public int e;
  public int f;
  public String creativeType;
  public String tag;
  public List adVerifications;
  public Integer skipOffset;

  public AdImpressionEvent(JWPlayer player) {
    super(player);
  }

  public AdImpressionEvent(JWPlayer player, AdPosition position, String clickThroughUrl, AdClient client,
      String creativeType, String tag, int podCount, int sequence, List adVerifications, Integer skipOffset) {
    super(player);
    this.b = position;
    this.c = clickThroughUrl;
    this.d = client;
    this.e = podCount;
    this.f = sequence;
    this.creativeType = creativeType;
    this.tag = tag;
    this.adVerifications = adVerifications;
    this.skipOffset = skipOffset;
  }

  public AdPosition getAdPosition() {
    return b;
  }

  public String getClickThroughUrl() {
    return c;
  }

  public AdClient getClient() {
    return d;
  }

  public int getPodCount() {
    return e;
  }

  public int getSequence() {
    return f;
  }
}
