/*
 * Contract for passing a web view track event on to a tracker.
 */
package ch.blick.news.browser.tracking

import ch.blick.news.base.ui.webview.WebViewEvent

interface BrowserTracker {
    fun track(trackEvent: WebViewEvent.Track)
}
