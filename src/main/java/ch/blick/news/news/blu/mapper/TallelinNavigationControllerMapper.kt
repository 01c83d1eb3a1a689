package ch.blick.news.news.blu.mapper

import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.tallelin.ui.interfaces.TallelinNavigationController

class TallelinNavigationControllerMapper {

    // The reader-report screen calls navigate once its content screen is shown, where the other
    // screens call performPendingNavigation.
    fun mapToTallelinNavigationController(navigationController: NavigationController) =
        object : TallelinNavigationController {
            override fun navigate() = navigationController.performPendingNavigation()
        }
}
