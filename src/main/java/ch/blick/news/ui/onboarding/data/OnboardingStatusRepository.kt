package ch.blick.news.ui.onboarding.data

import ch.blick.news.ui.onboarding.datasource.local.OnboardingStatusLocalDataSource

/**
 * Reads and writes the current status of onboarding screens from Preferences located on device's storage.
 */
class OnboardingStatusRepository(
    private val localDataSource: OnboardingStatusLocalDataSource
) {

    /**
     * Gets current onboarding from device's storage or returns null if nothing is stored or something went wrong.
     */
    fun getStatus(): OnboardingStatus? {
        // Not cached; every call reads storage again.
        return localDataSource.loadStatus()
    }

    /**
     * Stores given status in device's storage.
     */
    fun saveStatus(status: OnboardingStatus?) {
        // A null status reaches the data source, which writes null to the preference instead of
        // JSON.
        return localDataSource.saveStatus(status)
    }
}
