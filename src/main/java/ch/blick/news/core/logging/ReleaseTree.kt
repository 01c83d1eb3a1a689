/*
 * Timber tree for builds without debug logging; it forwards error-level logs to the Tracker.
 */
package ch.blick.news.core.logging

import android.util.Log
import ch.blick.news.tracking.Tracker
import timber.log.Timber

class ReleaseTree(
    private val tracker: Tracker
) : Timber.Tree() {

    public override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?,
    ) {
        // currently only ERROR priorities go through
        if (priority == Log.ERROR) {
            // A blank message is skipped, but an attached throwable is still recorded, so either
            // can be sent without the other.
            if (message.isNotBlank()) {
                tracker.logCrashMessage(message)
            }

            if (t != null) {
                tracker.recordException(t)
            }
        }
    }

}
