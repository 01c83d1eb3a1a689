/*
 * Final class with no members that only implements Tagged.
 */
package com.longtailvideo.jwplayer.hls;

public final class NoOpMarker implements Tagged {
}
