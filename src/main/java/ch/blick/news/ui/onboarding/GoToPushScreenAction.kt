/*
 * Singleton action telling the onboarding activity to show the push screen.
 */
package ch.blick.news.ui.onboarding

object GoToPushScreenAction : OnboardingViewModelAction()
