/*
 * Singleton action telling the onboarding activity to show the welcome screen.
 */
package ch.blick.news.ui.onboarding

object GoToWelcomeScreenAction : OnboardingViewModelAction()
