package ch.blick.news.news.blu.controller.sport.scoreboard

import ch.blick.news.base.interfaces.Link
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards a shown streaming partner link to the controller; name and signature must match
 * trackPartnerImpression exactly.
 */
private class TrackPartnerImpressionFunction(private val sportScoreboardController: SportScoreboardController) :
    FunctionReferenceImpl(
        1,
        sportScoreboardController,
        SportScoreboardController::class.java,
        "trackPartnerImpression",
        "trackPartnerImpression(Lch/blick/news/base/interfaces/Link;)V",
        0
    ), (Link) -> Any? {
    override fun invoke(link: Link) {
        sportScoreboardController.trackPartnerImpression(link)
    }
}
