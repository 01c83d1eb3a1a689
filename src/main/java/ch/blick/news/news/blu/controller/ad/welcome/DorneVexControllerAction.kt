/*
 * Closed set of welcome-ad actions a widget controller can emit; being sealed, a when over them is
 * exhaustive without an else branch.
 */
package ch.blick.news.news.blu.controller.ad.welcome

import ch.blick.news.news.blu.factory.WelcomeAdParams
import ch.blick.news.news.interfaces.WidgetControllerAction
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexViewModel

sealed interface DorneVexControllerAction : WidgetControllerAction {
    object ScrollToTop : DorneVexControllerAction

    data class ScrollToWidgetAfterWelcomeAd(
        val dorneVexViewModel: DorneVexViewModel
    ) : DorneVexControllerAction

    data class InsertWelcomeAd(
        val index: Int,
        val welcomeAdParams: WelcomeAdParams
    ) : DorneVexControllerAction
}
