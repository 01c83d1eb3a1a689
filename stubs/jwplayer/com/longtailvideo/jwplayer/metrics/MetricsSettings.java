// Stand-in for the video player SDK's metrics settings (the player SDK is not served); written from its
// callers, which only keep a reference to it.
package com.longtailvideo.jwplayer.metrics;

public class MetricsSettings {
}
