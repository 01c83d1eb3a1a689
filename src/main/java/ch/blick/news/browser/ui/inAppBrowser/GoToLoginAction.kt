/*
 * An action that asks the screen to open login with the given case and source.
 */
package ch.blick.news.browser.ui.inAppBrowser

data class GoToLoginAction(
    val loginCase: String,
    val source: String
) : InAppBrowserWebViewModelAction()
