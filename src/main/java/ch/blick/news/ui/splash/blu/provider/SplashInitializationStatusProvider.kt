/*
 * Decides whether the splash screen may move on: only when no migration is pending and the stored
 * onboarding status has all three screens completed.
 */
package ch.blick.news.ui.splash.blu.provider

import ch.blick.news.core.blu.checker.MigrationChecker
import ch.blick.news.ui.onboarding.data.OnboardingStatusRepository

class SplashInitializationStatusProvider(
    private val migrationChecker: MigrationChecker,
    private val onboardingStatusRepository: OnboardingStatusRepository,
) {

    fun isReadyToProceed(): Boolean {
        return !migrationChecker.shouldMigrate() && isOnboardingCompleted()
    }

    private fun isOnboardingCompleted(): Boolean {
        // A missing status counts as onboarding not completed.
        val status = onboardingStatusRepository.getStatus() ?: return false
        return status.isLocationScreenCompleted && status.isWelcomeScreenCompleted && status.isPushNotificationScreenCompleted
    }
}
