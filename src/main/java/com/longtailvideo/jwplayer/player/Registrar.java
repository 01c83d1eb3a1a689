/*
 * Empty interface with no methods; DefaultRegistrar implements it.
 */
package com.longtailvideo.jwplayer.player;

public interface Registrar {
}
