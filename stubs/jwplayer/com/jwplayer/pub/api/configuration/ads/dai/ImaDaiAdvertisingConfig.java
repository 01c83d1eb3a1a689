// Stand-in for the video player SDK's ImaDaiAdvertisingConfig (the player SDK is not served); written from its
// callers, which only test a config for this type.
package com.jwplayer.pub.api.configuration.ads.dai;

import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;

public class ImaDaiAdvertisingConfig extends AdvertisingConfig {
  protected ImaDaiAdvertisingConfig(Builder builder) {
    super(builder);
  }
}
