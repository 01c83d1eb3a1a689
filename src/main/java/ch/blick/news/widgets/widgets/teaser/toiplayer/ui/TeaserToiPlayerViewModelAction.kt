/*
 * Lists the commands the view model emits for the player side to carry out: prepare and play a
 * given URL, stop, or restart.
 */
package ch.blick.news.widgets.widgets.teaser.toiplayer.ui

sealed interface TeaserToiPlayerViewModelAction {
    /**
     * Equality is written by hand on videoUrl, so two emissions for the same URL compare equal.
     */
    class PrepareAndPlay(val videoUrl: String) : TeaserToiPlayerViewModelAction {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PrepareAndPlay) return false
            if (videoUrl != other.videoUrl) return false
            return true
        }

        override fun hashCode(): Int {
            return videoUrl.hashCode()
        }

        override fun toString(): String {
            return "PrepareAndPlay(videoUrl=$videoUrl)"
        }
    }
    data object Stop : TeaserToiPlayerViewModelAction
    data object Restart : TeaserToiPlayerViewModelAction
}
