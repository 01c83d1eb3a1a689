/*
 * Singleton action telling the onboarding activity to finish with a success result.
 */
package ch.blick.news.ui.onboarding

object FinishOnboardingAction : OnboardingViewModelAction()
