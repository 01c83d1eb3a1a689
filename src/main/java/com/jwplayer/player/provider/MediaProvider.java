/*
 * Declares an empty interface with no methods.
 */
package com.jwplayer.player.provider;

public interface MediaProvider {
}
