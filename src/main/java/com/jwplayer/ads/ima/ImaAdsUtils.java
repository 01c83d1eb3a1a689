/*
 * Declares an empty final class with no members.
 */
package com.jwplayer.ads.ima;

public final class ImaAdsUtils {
}
