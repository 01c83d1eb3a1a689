package ch.valneza.ringieradsdk.internal.extensions

/**
 * Converts the receiver `Int` from seconds to milliseconds.
 *
 * This extension function multiplies the integer value by 1000.
 *
 * Example:
 * ```
 * val seconds = 5
 * val millis = seconds.secondsToMillis() // 5000
 * ```
 */
internal fun Int.secondsToMillis(): Int = this * 1000
