/*
 * Declares an empty final class with no fields or methods.
 */
package com.longtailvideo.jwplayer.listeners;

public final class d_2 {
}
