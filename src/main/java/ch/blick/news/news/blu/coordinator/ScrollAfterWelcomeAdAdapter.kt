/*
 * Exposes a WidgetCoordinator, held as Any, as a callback that forwards each DorneVexViewModel to
 * its scroll-after-welcome-ad emission.
 */
package ch.blick.news.news.blu.coordinator

import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexViewModel

// ADAPTER: ScrollToWidgetAfterWelcomeAd
internal class ScrollAfterWelcomeAdAdapter(private val receiver: Any): (DorneVexViewModel) -> Unit {
    fun forwardScrollAfterWelcomeAd(dorneVexViewModel: DorneVexViewModel) {
        (receiver as WidgetCoordinator).emitScrollToWidgetAfterWelcomeAd(dorneVexViewModel)
    }

    override fun invoke(e: DorneVexViewModel) {
        forwardScrollAfterWelcomeAd(e)
    }
}
