/*
 * Empty marker interface with no methods, implemented by PipMediaController.
 */
package com.longtailvideo.jwplayer.pip;

public interface PipMarker {
}
