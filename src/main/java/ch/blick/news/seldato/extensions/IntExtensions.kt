/*
 * Converts milliseconds to fractional seconds, e.g. 1500 becomes 1.5, keeping any remainder.
 */
package ch.blick.news.seldato.extensions

internal fun Int.toSeconds(): Double = this.toDouble().div(1000L)
