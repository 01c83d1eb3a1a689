package ch.blick.news.ui.onboarding.location

/**
 * Sealed set of one-off commands the location view model sends its fragment.
 */
sealed interface OnboardingLocationViewModelAction
