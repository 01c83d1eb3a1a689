/*
 * Completion flags for the three onboarding screens, one per screen.
 */
package ch.blick.news.ui.onboarding.data

data class OnboardingStatus(
    val isLocationScreenCompleted: Boolean,
    val isPushNotificationScreenCompleted: Boolean,
    val isWelcomeScreenCompleted: Boolean
) {

    companion object {

        /**
         * Shared all-false instance returned by empty(), used when nothing is stored.
         */
        private val EMPTY = OnboardingStatus(
            isLocationScreenCompleted = false,
            isPushNotificationScreenCompleted = false,
            isWelcomeScreenCompleted = false
        )

        fun empty() = EMPTY
    }
}
