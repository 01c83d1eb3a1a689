// Stand-in for the video player SDK's EMSGMetadataCue (the player SDK is not served); written from its callers:
// MetadataTracker reports one for each bundle of EMSG timed metadata.
package com.jwplayer.pub.api.media.meta;

public final class EMSGMetadataCue extends MetadataCue {
}
