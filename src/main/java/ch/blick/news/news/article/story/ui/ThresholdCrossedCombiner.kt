package ch.blick.news.news.article.story.ui

import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.news.extensions.isThresholdCrossed

/**
 * Threshold crossed combiner
 *
 * Combines an attached item and the current items into whether the threshold is crossed.
 *
 * @property threshold The threshold for crossing.
 */
class ThresholdCrossedCombiner(
    private val threshold: Int
) : (Any, List<Any?>) -> IsThresholdCrossedWithItems<Any?> by({ attachItem: Any, items: List<Any?> ->
    IsThresholdCrossedWithItems(
        isThresholdCrossed = isThresholdCrossed(attachItem, items, threshold), items = items
    )
})
