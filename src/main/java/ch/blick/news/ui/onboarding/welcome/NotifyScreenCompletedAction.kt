package ch.blick.news.ui.onboarding.welcome

/**
 * Action triggered by the view model to publish screen completion outside of the screen.
 */
object NotifyScreenCompletedAction : OnboardingWelcomeViewModelAction
