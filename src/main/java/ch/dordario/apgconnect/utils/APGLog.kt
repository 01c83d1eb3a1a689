/*
 * Wraps android.util.Log so that every message carries the tag APGconnect and a category prefix.
 * Each method returns Log's own result.
 */
package ch.dordario.apgconnect.utils

import android.util.Log
import kotlin.jvm.JvmStatic

object APGLog {

    enum class Category {
        NETWORKING,
        SYSTEM,
        UI,
        LOCATION,
        SECURITY,
        STORAGE
    }

    private fun formatMessage(category: Category, msg: String): String {
        // For example, NETWORKING with "connected" gives "NETWORKING: connected".
        return "$category: $msg"
    }

    /**
     * JvmStatic lets Java callers use APGLog.debug without INSTANCE.
     */
    @JvmStatic
    fun debug(category: Category, msg: String): Int {
        return Log.d("APGconnect", formatMessage(category, msg))
    }

    @JvmStatic
    fun error(category: Category, msg: String): Int {
        return Log.e("APGconnect", formatMessage(category, msg))
    }

    @JvmStatic
    fun errorWithThrowable(category: Category, msg: String, throwable: Throwable?): Int {
        return Log.e("APGconnect", formatMessage(category, msg), throwable)
    }

    @JvmStatic
    fun info(category: Category, msg: String): Int {
        return Log.i("APGconnect", formatMessage(category, msg))
    }

    @JvmStatic
    fun warn(category: Category, msg: String): Int {
        return Log.w("APGconnect", formatMessage(category, msg))
    }
}
