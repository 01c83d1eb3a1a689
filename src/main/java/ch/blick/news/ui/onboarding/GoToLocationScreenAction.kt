/*
 * Singleton action telling the onboarding activity to show the location screen.
 */
package ch.blick.news.ui.onboarding

object GoToLocationScreenAction : OnboardingViewModelAction()
