/*
 * Adapts the given dispatcher's trackPercentsWatched into a function that forwards each progress
 * event carrying its percents watched.
 */
package ch.blick.news.news.tracking

import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.ProgressEventWithPercentsWatched

private class PercentsWatchedTrackingFunction(receiver: VideoPlayerTrackingEventDispatcher) :
    (
        ProgressEventWithPercentsWatched
    ) -> Unit by receiver::trackPercentsWatched
