// Stand-in for the video player SDK's ads configuration provider (the player SDK is not served); written from
// its callers, which only pass it along.
package com.jwplayer.ads.config;

public class AdsConfigProvider {
}
