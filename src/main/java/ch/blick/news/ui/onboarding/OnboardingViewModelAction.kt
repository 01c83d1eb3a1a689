package ch.blick.news.ui.onboarding

/**
 * Actions that the ViewModel requests the Activity to perform.
 */
sealed class OnboardingViewModelAction
