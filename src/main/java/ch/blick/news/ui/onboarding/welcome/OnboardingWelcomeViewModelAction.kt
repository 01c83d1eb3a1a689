package ch.blick.news.ui.onboarding.welcome

/**
 * Actions emitted by [OnboardingWelcomeViewModel] when the screen should react to a user interaction.
 */
sealed interface OnboardingWelcomeViewModelAction
