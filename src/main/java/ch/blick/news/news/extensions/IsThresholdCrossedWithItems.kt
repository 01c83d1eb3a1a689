/*
 * Pairs a list of items with whether some threshold was crossed.
 */
package ch.blick.news.news.extensions

data class IsThresholdCrossedWithItems<T>(
    val isThresholdCrossed: Boolean,
    val items: List<T>
)
