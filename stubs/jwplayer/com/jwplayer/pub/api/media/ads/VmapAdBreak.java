// Stand-in for the video player SDK's VmapAdBreak (the player SDK is not served); written from its callers:
// AdEventConverter collects one per ad break of an ad schedule event.
package com.jwplayer.pub.api.media.ads;

public class VmapAdBreak {
}
