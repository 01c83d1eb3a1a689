/*
 * Sends SDK log messages through Timber under two fixed tags. Info and debug calls use
 * GalviLinInfo, and error calls use GalviLinError. Every message is dropped when the service
 * locator's configuration has console logging switched off.
 */
package ch.valneza.ringieradsdk.internal.misc

import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import timber.log.Timber

internal object Logger {

    val instance: Logger get() = this

    /**
     * Queried on every log call rather than once, so the current shouldLogToConsole value decides
     * each individual message.
     */
    private fun isLoggingEnabled(): Boolean {
        return GalviLinServiceLocator.getGalviLinConfiguration().shouldLogToConsole
    }

    fun logInfo(message: String) {
        if (isLoggingEnabled()) {
            Timber.tag("GalviLinInfo").i(message)
        }
    }

    fun logError(message: String) {
        if (isLoggingEnabled()) {
            Timber.tag("GalviLinError").e(message)
        }
    }

    /**
     * The optional tag is folded into the message text, so a null tag prints as "null: message"
     * under the fixed error tag.
     */
    fun logErrorWithTag(tag: String?, message: String) {
        if (isLoggingEnabled()) {
            Timber.tag("GalviLinError").e("$tag: $message")
        }
    }

    fun logException(error: Throwable, message: String) {
        if (isLoggingEnabled()) {
            Timber.tag("GalviLinError").e(error, message)
        }
    }

    fun logDebug(message: String) {
        if (isLoggingEnabled()) {
            Timber.tag("GalviLinInfo").d(message)
        }
    }

    fun logDebugWithTag(tag: String?, message: String) {
        if (isLoggingEnabled()) {
            Timber.tag("GalviLinInfo").d("$tag: $message")
        }
    }
}
