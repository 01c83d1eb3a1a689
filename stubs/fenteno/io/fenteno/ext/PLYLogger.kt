// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): the SDK's log.
package io.fenteno.ext

import android.util.Log

enum class LogLevel { DEBUG, INFO, WARN, ERROR }

object PLYLogger {
    private const val TAG = "Fenteno"

    var logLevel: LogLevel = LogLevel.ERROR

    fun d(message: String, throwable: Throwable? = null) {
        if (logLevel <= LogLevel.DEBUG) Log.d(TAG, message, throwable)
    }

    fun i(message: String, throwable: Throwable? = null) {
        if (logLevel <= LogLevel.INFO) Log.i(TAG, message, throwable)
    }

    fun w(message: String, throwable: Throwable? = null) {
        if (logLevel <= LogLevel.WARN) Log.w(TAG, message, throwable)
    }

    fun e(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }

    fun internalLog(message: String, e: Throwable? = null, level: LogLevel = LogLevel.DEBUG) {
        when (level) {
            LogLevel.DEBUG -> d(message, e)
            LogLevel.INFO -> i(message, e)
            LogLevel.WARN -> w(message, e)
            LogLevel.ERROR -> this.e(message, e)
        }
    }
}
