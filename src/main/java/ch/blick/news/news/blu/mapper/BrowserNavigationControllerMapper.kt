package ch.blick.news.news.blu.mapper

import ch.blick.news.base.interfaces.Link
import ch.blick.news.browser.domain.controller.BrowserNavigationController
import ch.blick.news.news.interfaces.NavigationController

class BrowserNavigationControllerMapper {

    // The browser calls goBack once its page has started (where the other screens call
    // performPendingNavigation) and reload from its navigateBack.
    fun mapToBrowserNavigationController(navigationController: NavigationController) =
        object : BrowserNavigationController {
            override fun goBack() = navigationController.performPendingNavigation()

            override fun reload() = navigationController.navigateBack()

            override fun openLink(link: Link) = navigationController.goToLink(link = link, metadata = null)
        }
}
