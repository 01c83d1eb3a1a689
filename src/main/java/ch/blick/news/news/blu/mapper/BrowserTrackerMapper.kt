/*
 * Adapts a WebViewTracker to the BrowserTracker interface by forwarding each track event.
 */
package ch.blick.news.news.blu.mapper

import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.browser.tracking.BrowserTracker
import ch.blick.news.news.tracking.WebViewTracker

class BrowserTrackerMapper {

    fun mapToBrowserTracker(webViewTracker: WebViewTracker) =
        object : BrowserTracker {
            override fun track(trackEvent: WebViewEvent.Track) {
                // The first argument is always null here.
                webViewTracker.trackWebViewEvent(null, trackEvent)
            }
        }
}
