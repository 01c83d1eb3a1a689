/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.longtailvideo.jwplayer.player.session;

public final class PlayerSessionHelper {
}
