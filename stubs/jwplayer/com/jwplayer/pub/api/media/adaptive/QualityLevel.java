// Stand-in for the video player SDK's QualityLevel (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.media.adaptive;

public class QualityLevel {
}
