/*
 * Builds Firebase tracking events for a link carousel widget and hands each one, with the page
 * metadata, to the injected NewsTracker. Each public method fills the same four keys from the
 * constants below: action, category, a label that depends on what was seen or tapped, and the
 * carousel title. Tile taps and CTA button taps go out under the same event name, category and
 * action, so only the label tells them apart in the data.
 */
package ch.blick.news.news.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.widgets.domain.entity.LinkCarouselModel

class LinkCarouselTracker(private val tracker: NewsTracker) {

    companion object {
        object Keys {
            const val EVENT_CATEGORY = "eventCategory"
            const val EVENT_ACTION = "eventAction"
            const val EVENT_LABEL = "eventLabel"
            const val LINK_CAROUSEL_TITLE = "linkcarousel_title"
        }

        object Impression {
            const val EVENT = "linkcarousel_impression"
            const val CATEGORY = "linkcarousel_widget"
            const val ACTION  = "impression"
        }

        object TileClick {
            const val EVENT = "linkcarousel_click"
            const val CATEGORY = "linkcarousel_widget"
            const val ACTION  = "click"
        }

        /**
         * Holds the same values as TileClick. Changing one group without the other would split
         * events that now share a name.
         */
        object CtaButtonClick {
            const val EVENT = "linkcarousel_click"
            const val CATEGORY = "linkcarousel_widget"
            const val ACTION  = "click"
        }
    }

    /**
     * For an impression the carousel title fills both the label and the title key, so the two
     * always match.
     */
    fun trackImpression(metadata: Metadata?, model: LinkCarouselModel) {

        val event = FirebaseTrackingEvent(
            Impression.EVENT, mutableMapOf(
                Keys.EVENT_ACTION to Impression.ACTION,
                Keys.EVENT_CATEGORY to Impression.CATEGORY,
                Keys.EVENT_LABEL to model.title,
                Keys.LINK_CAROUSEL_TITLE to model.title,
            )
        )

        tracker.trackEvent(event, metadata)
    }

    /**
     * The label comes from tileEventLabel, so a tile without a title is sent with an empty label,
     * not null.
     */
    fun trackTileClick(clickedTile: LinkCarouselModel.Tile, metadata: Metadata?, model: LinkCarouselModel) {

        val event = FirebaseTrackingEvent(
            TileClick.EVENT, mutableMapOf(
                Keys.EVENT_ACTION to TileClick.ACTION,
                Keys.EVENT_CATEGORY to TileClick.CATEGORY,
                Keys.EVENT_LABEL to tileEventLabel(clickedTile),
                Keys.LINK_CAROUSEL_TITLE to model.title,
            )
        )

        tracker.trackEvent(event, metadata)
    }

    /**
     * The label here is model.label rather than the title, which is what separates this event from
     * a tile click.
     */
    fun trackCtaButtonClick(metadata: Metadata?, model: LinkCarouselModel) {

        val event = FirebaseTrackingEvent(
            CtaButtonClick.EVENT, mutableMapOf(
                Keys.EVENT_ACTION to CtaButtonClick.ACTION,
                Keys.EVENT_CATEGORY to CtaButtonClick.CATEGORY,
                Keys.EVENT_LABEL to model.label,
                Keys.LINK_CAROUSEL_TITLE to model.title
            )
        )

        tracker.trackEvent(event, metadata)
    }

    @VisibleForTesting
    fun tileEventLabel(tile: LinkCarouselModel.Tile): String {
        // Elvis fallback: a null title gives "" and a title "Sport" gives "Sport".
        return tile.title ?: ""
    }
}
