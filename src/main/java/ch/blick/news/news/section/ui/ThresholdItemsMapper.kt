/*
 * Combines an attached item with the current list into a threshold result. It computes the flag
 * through isThresholdCrossed against the fixed construction-time index and passes the same list
 * instance on.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.news.extensions.isThresholdCrossed

@Suppress("FunctionName")
private class ThresholdItemsMapper<T>(private val index: Int) :
  (T, List<T>) -> IsThresholdCrossedWithItems<T> {

  override fun invoke(attachItem: T, items: List<T>): IsThresholdCrossedWithItems<T> {
    return IsThresholdCrossedWithItems(isThresholdCrossed(attachItem, items, index), items)
  }
}
