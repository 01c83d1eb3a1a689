/*
 * Outer class whose only member is an empty nested Builder.
 */
package com.longtailvideo.jwplayer.player;

public final class PlayerOptions {
   public static final class Builder {
   }
}
