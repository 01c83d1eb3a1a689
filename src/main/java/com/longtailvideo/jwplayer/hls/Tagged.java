/*
 * Empty interface with no methods, implemented by NoOpMarker.
 */
package com.longtailvideo.jwplayer.hls;

public interface Tagged {
}
