/*
 * Declares an empty final class with no fields or methods.
 */
package com.longtailvideo.jwplayer.related;

public final class RelatedFeedHelper {
}
