// Stand-in for the video player SDK's license storage (the player SDK is not served); written from its
// callers, which only keep a reference to it.
package com.longtailvideo.jwplayer.player.license;

public class LicenseStorage {
}
