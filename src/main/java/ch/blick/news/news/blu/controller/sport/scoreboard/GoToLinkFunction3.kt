/*
 * Exposes navigateToLink of the bound controller as a function taking one Link, and each call
 * forwards the link unchanged.
 */
package ch.blick.news.news.blu.controller.sport.scoreboard

import ch.blick.news.base.interfaces.Link
import kotlin.jvm.internal.FunctionReferenceImpl

private class GoToLinkFunction3(private val sportScoreboardController: SportScoreboardController) :
    FunctionReferenceImpl(
        1,
        sportScoreboardController,
        SportScoreboardController::class.java,
        "navigateToLink",
        "navigateToLink(Lch/blick/news/base/interfaces/Link;)V",
        0
    ), (Link) -> Any? {
    /**
     * Produces Unit, so the V at the end of the signature string must keep describing this method.
     */
    override fun invoke(link: Link) {
        sportScoreboardController.navigateToLink(link)
    }
}
