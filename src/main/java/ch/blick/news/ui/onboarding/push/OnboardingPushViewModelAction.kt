/*
 * Closed set of one-shot commands the push onboarding view model emits for its view to carry out.
 */
package ch.blick.news.ui.onboarding.push

/**
 * Actions (Outputs)
 */
sealed interface OnboardingPushViewModelAction {
    data object GoToPushNotificationsSystemSettings : OnboardingPushViewModelAction
    data object RequestForPushNotificationPermission : OnboardingPushViewModelAction
    data object NotifyScreenCompleted : OnboardingPushViewModelAction
}
