package ch.blick.news.core.rx

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins

import timber.log.Timber

/**
 * Installs the global RxJava error handler.
 *
 * Unwraps [UndeliverableException]. Programming errors (NPE, IAE, ISE) are forwarded to the
 * current thread's uncaught exception handler, everything else is only logged.
 */
class RxInitializer {

    fun initialize() {
        installErrorHandler()
    }

    private fun installErrorHandler() {
        RxJavaPlugins.setErrorHandler { throwable ->
            handleUndeliverable(throwable)
        }
    }

    private fun handleUndeliverable(throwable: Throwable) {
        // Unwrap first so the checks below see the original error type rather than the wrapper.
        val cause = if (throwable is UndeliverableException) throwable.cause else throwable
        val isUnrecoverable = cause is NullPointerException ||
            cause is IllegalArgumentException ||
            cause is IllegalStateException
        if (isUnrecoverable) {
            // If the thread has no uncaught-exception handler, the error is dropped without being
            // logged.
            Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(
                Thread.currentThread(),
                cause,
            )
        } else {
            Timber.e(cause, "Undeliverable exception received")
        }
    }
}
