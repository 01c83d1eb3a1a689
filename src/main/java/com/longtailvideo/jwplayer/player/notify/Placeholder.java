/*
 * Declares a final class with no fields or methods.
 */
package com.longtailvideo.jwplayer.player.notify;

public final class Placeholder {
}
