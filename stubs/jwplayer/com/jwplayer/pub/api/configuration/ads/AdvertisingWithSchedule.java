// Stand-in for the video player SDK's AdvertisingWithSchedule (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.configuration.ads;

public interface AdvertisingWithSchedule {
}
