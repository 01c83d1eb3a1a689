/*
 * Declares what every teaser widget must supply on top of WidgetModel: a required link and title,
 * plus a nullable article id, offer id and tracking flag. A nested Video value holds an autoplay
 * flag and a late-initialized duration, and its equality, hash and text form guard each read of
 * that duration.
 */
package ch.blick.news.widgets.domain.entity.teaser

import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.widgets.domain.entity.WidgetModel

abstract class TeaserModel : WidgetModel() {

    abstract val articleId: String?

    abstract val aureusOfferId: String?

    abstract val link: Link

    abstract val title: String

    abstract val track: Boolean?

    class Video {
        private var isAutoplay: Boolean = false
        private lateinit var videoDuration: VideoDuration

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Video) return false
            // Reading an uninitialized lateinit property throws, so the initialized states are
            // compared first and the duration is read only when both are set.
            if (this::videoDuration.isInitialized != other::videoDuration.isInitialized) return false
            return this.isAutoplay == other.isAutoplay &&
                (!this::videoDuration.isInitialized || this.videoDuration == other.videoDuration)
        }

        override fun hashCode(): Int {
            var result = isAutoplay.hashCode()
            // An unset duration adds 0 to the hash and prints as null.
            result = 31 * result + (if (::videoDuration.isInitialized) videoDuration.hashCode() else 0)
            return result
        }

        override fun toString(): String {
            return "Video(isAutoplay=$isAutoplay, videoDuration=${if (::videoDuration.isInitialized) videoDuration else null})"
        }
    }
}
