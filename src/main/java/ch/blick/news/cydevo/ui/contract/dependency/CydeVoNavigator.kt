package ch.blick.news.cydevo.ui.contract.dependency

import ch.blick.news.base.interfaces.Link

/**
 * Dependency of the fastlane UI; its implementer performs all navigation.
 */
interface CydeVoNavigator {

    fun navigateToLink(link: Link)

    fun navigateHome()

    fun navigateBack()

    fun openApplication(applicationPackageName: String, message: String)

    /**
     * Called by the view model once the first bites are requested; opens nothing unless the
     * implementer overrides it.
     */
    fun openNext() {}
}
