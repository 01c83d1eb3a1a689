/*
 * The sealed root of every command that the view model emits on its actions stream.
 */
package ch.blick.news.browser.ui.inAppBrowser

sealed class InAppBrowserWebViewModelAction
