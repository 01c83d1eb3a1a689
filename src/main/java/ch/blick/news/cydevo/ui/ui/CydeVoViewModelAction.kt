/*
 * Closed set of one-off commands a view model hands to the UI: toggle keep-screen-on, add or
 * remove onboarding, copy text, show a share dialog.
 */
package ch.blick.news.cydevo.ui.ui

import okhttp3.HttpUrl

sealed interface CydeVoViewModelAction {
    data class SetKeepScreenOnEnabled(val isEnabled: Boolean) : CydeVoViewModelAction
    data object AddOnboardingView : CydeVoViewModelAction
    data object RemoveOnboardingView : CydeVoViewModelAction
    data class CopyTextToClipboard(val label: String, val text: String) : CydeVoViewModelAction
    data class ShowShareDialog(val shareUrl: HttpUrl, val source: String) : CydeVoViewModelAction
}
