// Stand-in for the video player SDK's ID3MetadataCue (the player SDK is not served); written from its callers:
// MetadataTracker reports one for each bundle of ID3 timed metadata.
package com.jwplayer.pub.api.media.meta;

public final class ID3MetadataCue extends MetadataCue {
}
