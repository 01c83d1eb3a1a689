/*
 * Maps null to zero and clamps negative Ints up to zero.
 */
package ch.blick.news.base.extensions

fun Int?.orZero() = this ?: 0

fun Int.coerceNonNegative() = if (this < 0) 0 else this
