/*
 * Forwards view events to the comScore SDK and logs each one: notifyForeground sends no labels,
 * and trackEvent passes the given map, which may be null.
 */
package ch.blick.news.tracking.comscore

import com.comscore.Analytics
import timber.log.Timber

class ComScoreTracker {

    fun notifyForeground() {
        Analytics.notifyViewEvent()
        Timber.d("Send ComScore App On Foreground Tracking Event")
    }

    fun trackEvent(params: Map<String, String>?) {
        Analytics.notifyViewEvent(params)
        Timber.d("Send ComScore Tracking Event: $params")
    }
}
