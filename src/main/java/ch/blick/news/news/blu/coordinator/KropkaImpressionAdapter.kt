/*
 * Exposes a WidgetCoordinator, held as Any, as a callback that passes each list of offer ids to
 * trackAureusOfferIds.
 */
package ch.blick.news.news.blu.coordinator

// ADAPTER: TrackKropkaImpressions
internal class KropkaImpressionAdapter(private val receiver: Any): (List<String>) -> Unit {
    fun forwardKropkaImpressions(offerIds: List<String>) {
        (receiver as WidgetCoordinator).trackAureusOfferIds(offerIds)
    }

    override fun invoke(e: List<String>) {
        forwardKropkaImpressions(e)
    }
}
