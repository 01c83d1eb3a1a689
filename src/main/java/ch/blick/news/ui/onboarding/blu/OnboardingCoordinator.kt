/*
 * Decides which onboarding screens to show and records when each is completed. Screens follow the
 * fixed order from nextInFlow. Completion flags are read from the repository on every check and
 * written back by markCompleted. The screens list is a one-time snapshot of the incomplete
 * screens, and nextInList walks it.
 */
package ch.blick.news.ui.onboarding.blu

import androidx.annotation.VisibleForTesting
import ch.blick.news.ui.onboarding.data.OnboardingScreen
import ch.blick.news.ui.onboarding.data.OnboardingStatus
import ch.blick.news.ui.onboarding.data.OnboardingStatusRepository

class OnboardingCoordinator(
    private val statusRepository: OnboardingStatusRepository
) {

    /**
     * Built on first access and never rebuilt, so screens marked completed later stay in it.
     */
    val screens by lazy { buildScreenList() }

    /**
     * Returns the first incomplete screen.
     *
     * Returns null if all screens are completed.
     */
    fun firstIncompleteScreen(): OnboardingScreen? = screens.firstOrNull {
        // Each check reloads the status, so a screen completed after the snapshot is skipped.
        !it.isCompleted()
    }

    @VisibleForTesting
    fun OnboardingScreen.isCompleted() = when (this) {
        OnboardingScreen.WELCOME -> loadStatus().isWelcomeScreenCompleted
        OnboardingScreen.LOCATION -> loadStatus().isLocationScreenCompleted
        OnboardingScreen.PUSH_NOTIFICATIONS -> loadStatus().isPushNotificationScreenCompleted
    }

    private fun loadStatus(): OnboardingStatus {
        // A missing or unreadable stored status becomes all-false, so every screen counts as
        // incomplete.
        return statusRepository.getStatus() ?: OnboardingStatus.empty()
    }

    private fun saveStatus(value: OnboardingStatus) {
        statusRepository.saveStatus(value)
    }

    @VisibleForTesting
    fun buildScreenList(): List<OnboardingScreen> = buildList {
        // Walks the flow from its start, WELCOME then LOCATION then PUSH_NOTIFICATIONS, until
        // null; with only WELCOME completed the result is [LOCATION, PUSH_NOTIFICATIONS].
        var nextScreen = nextInFlow(null)
        while (nextScreen != null) {
            // Add only incomplete screens
            if (!nextScreen.isCompleted()) add(nextScreen)
            nextScreen = nextInFlow(nextScreen)
        }
    }

    /**
     * Returns the next screen in list that isn't completed already.
     * Falls back to the first screen if the current one isn't in the list.
     *
     * Returns null if the list is empty or if end of list has been reached.
     */
    fun nextInList(currentScreen: OnboardingScreen?): OnboardingScreen? {
        if (screens.isEmpty()) return null
        if (currentScreen == null) return screens[0]

        // With screens [LOCATION, PUSH_NOTIFICATIONS], a current WELCOME isn't found, so LOCATION
        // comes back; completion isn't rechecked here.
        val index = screens.indexOf(currentScreen)
        if (index == -1) return screens[0]
        if (index == screens.size - 1) return null

        return screens[index + 1]
    }

    @VisibleForTesting
    fun nextInFlow(currentScreen: OnboardingScreen?): OnboardingScreen? = when (currentScreen) {
        null -> OnboardingScreen.WELCOME
        OnboardingScreen.WELCOME -> OnboardingScreen.LOCATION
        OnboardingScreen.LOCATION -> OnboardingScreen.PUSH_NOTIFICATIONS
        OnboardingScreen.PUSH_NOTIFICATIONS -> null
    }

    fun isOnboardingComplete(): Boolean {
        // Reads storage directly, so the screens snapshot plays no part.
        val status = loadStatus()
        return status.isLocationScreenCompleted &&
                status.isPushNotificationScreenCompleted &&
                status.isWelcomeScreenCompleted
    }

    fun markCompleted(screen: OnboardingScreen) {
        val statusUpdated = when (screen) {
            // Reloads before copying, so the other two flags keep their stored values.
            OnboardingScreen.WELCOME -> loadStatus().copy(isWelcomeScreenCompleted = true)
            OnboardingScreen.LOCATION -> loadStatus().copy(isLocationScreenCompleted = true)
            OnboardingScreen.PUSH_NOTIFICATIONS -> loadStatus().copy(isPushNotificationScreenCompleted = true)
        }
        saveStatus(statusUpdated)
    }
}
