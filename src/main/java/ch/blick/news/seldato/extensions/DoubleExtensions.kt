/*
 * Converts seconds to whole milliseconds, truncating toward zero, e.g. 1.2345 becomes 1234.
 */
package ch.blick.news.seldato.extensions

internal fun Double.toMillis(): Int = (this * 1000L).toInt()
