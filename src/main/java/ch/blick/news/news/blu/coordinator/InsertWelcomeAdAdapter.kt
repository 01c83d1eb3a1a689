/*
 * Exposes a WidgetCoordinator, held as Any, as a callback that hands each InsertWelcomeAd action
 * on to its welcome-ad emission.
 */
package ch.blick.news.news.blu.coordinator

import ch.blick.news.news.blu.controller.ad.welcome.DorneVexControllerAction

// ADAPTER: InsertWelcomeAd
internal class InsertWelcomeAdAdapter(private val receiver: Any): (DorneVexControllerAction.InsertWelcomeAd) -> Unit {
    fun forwardInsertWelcomeAd(action: DorneVexControllerAction.InsertWelcomeAd) {
        (receiver as WidgetCoordinator).emitInsertWelcomeAd(action)
    }

    override fun invoke(e: DorneVexControllerAction.InsertWelcomeAd) {
        forwardInsertWelcomeAd(e)
    }
}
