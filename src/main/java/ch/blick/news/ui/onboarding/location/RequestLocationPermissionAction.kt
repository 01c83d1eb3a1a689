package ch.blick.news.ui.onboarding.location

/**
 * Action asking the fragment to launch the fine location permission request.
 */
object RequestLocationPermissionAction : OnboardingLocationViewModelAction
