package ch.blick.news.news.blu.controller.sport.scoreboard

import ch.blick.news.base.interfaces.Link
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards a clicked streaming partner link to the controller; name and signature must match
 * trackPartnerClick exactly.
 */
private class TrackPartnerClickFunction(private val sportScoreboardController: SportScoreboardController) :
    FunctionReferenceImpl(
        1,
        sportScoreboardController,
        SportScoreboardController::class.java,
        "trackPartnerClick",
        "trackPartnerClick(Lch/blick/news/base/interfaces/Link;)V",
        0
    ), (Link) -> Any? {
    override fun invoke(link: Link) {
        sportScoreboardController.trackPartnerClick(link)
    }
}
