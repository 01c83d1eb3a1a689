/*
 * Marker action that makes the fragment open the welcome screen.
 */
package ch.blick.news.ui.onboarding.location

object NotifyScreenCompletedAction : OnboardingLocationViewModelAction
