/*
 * A single stateless instance that tells the screen to reload its web view.
 */
package ch.blick.news.browser.ui.inAppBrowser

object ReloadWebViewAction : InAppBrowserWebViewModelAction()
