/*
 * Empty final class that only implements Registrar, adding no members.
 */
package com.longtailvideo.jwplayer.player;

public final class DefaultRegistrar implements Registrar {
}
