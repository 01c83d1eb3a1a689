/*
 * Carries the url that the web view should begin loading on start.
 */
package ch.blick.news.browser.ui.inAppBrowser

data class StartWebViewAction(
    val url: String
) : InAppBrowserWebViewModelAction()
