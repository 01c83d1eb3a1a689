package ch.blick.news.news.section.ui

import timber.log.Timber

/**
 * A handler for logging an error: delegates to [Timber.e]
 */
internal class ThrowableLogHandler(private val receiver: Timber.Forest) : (Throwable) -> Unit {

    /**
     * Logs only the throwable at error level, adding no message of its own.
     */
    override fun invoke(e: Throwable) {
        receiver.e(e)
    }
}
