/*
 * Declares a final class with no fields or methods.
 */
package com.longtailvideo.jwplayer.offline.utils;

public final class OfflineUtils {
}
