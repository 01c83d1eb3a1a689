/*
 * Empty interface with no methods, implemented by RelatedFeedController.
 */
package com.longtailvideo.jwplayer.related;

public interface RelatedFeedObserver {
}
