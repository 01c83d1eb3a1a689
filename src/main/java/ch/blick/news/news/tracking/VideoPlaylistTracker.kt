/*
 * Reports when a video playlist is shown and when it is clicked, each as a FirebaseTrackingEvent
 * handed to NewsTracker along with the page metadata. Both events share one parameter layout: the
 * event name is repeated as eventAction, the category is fixed to "playlist" and the playlist
 * title becomes eventLabel. No state is kept between calls.
 */
package ch.blick.news.news.tracking

import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class VideoPlaylistTracker(
    private val tracker: NewsTracker
) {

    companion object {
        object EventNames {
            const val PLAYLIST_SHOW = "playlist_show"
            const val PLAYLIST_CLICK = "playlist_click"
        }

        object Keys

        object Values {
            /**
             * Used as eventCategory by both playlist events.
             */
            const val CATEGORY = "playlist"
        }
    }

    /**
     * A null title is still put into the map, so eventLabel is present with a null value.
     */
    fun trackPlaylistShow(metaData: Metadata?, playlistTitle: String?) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                name = EventNames.PLAYLIST_SHOW,
                params = mutableMapOf(
                    "eventAction" to EventNames.PLAYLIST_SHOW,
                    "eventCategory" to Values.CATEGORY,
                    "eventLabel" to playlistTitle
                )
            ), metadata = metaData)
    }

    /**
     * Builds the same parameters as trackPlaylistShow and differs only in the event name.
     */
    fun trackPlaylistClick(metaData: Metadata?, playlistTitle: String?) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                name = EventNames.PLAYLIST_CLICK,
                params = mutableMapOf(
                    "eventAction" to EventNames.PLAYLIST_CLICK,
                    "eventCategory" to Values.CATEGORY,
                    "eventLabel" to playlistTitle
                )
            ), metadata = metaData)
    }
}
