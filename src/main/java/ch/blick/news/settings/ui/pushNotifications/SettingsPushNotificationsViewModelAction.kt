package ch.blick.news.settings.ui.pushNotifications

/**
 * Sealed, so a `when` over actions can be exhaustive. Both actions are payload-free singletons.
 */
sealed interface SettingsPushNotificationsViewModelAction {

    /**
     * Notify the view that a push permission request should be displayed.
     */
    object RequestPushNotificationsPermission : SettingsPushNotificationsViewModelAction

    /**
     * Notify the view that the user should be sent to the system settings for this app.
     */
    object GoToAppSystemSettings : SettingsPushNotificationsViewModelAction
}
