// Stand-in for the video player SDK's ExternalLinkHandler (the player SDK is not served); written from its callers:
// ExternalLinkOpener implements it and calls no member of it.
package com.jwplayer.pub.api.events.listeners;

public interface ExternalLinkHandler {
}
