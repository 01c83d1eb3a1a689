/*
 * Equality test for consecutive threshold results: two count as equal only when their flags match
 * and both hold the identical list.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.widgets.interfaces.WidgetViewModel

private object ThresholdStateComparator : (
  IsThresholdCrossedWithItems<WidgetViewModel>,
  IsThresholdCrossedWithItems<WidgetViewModel>,
) -> Boolean {
  override fun invoke(
    previous: IsThresholdCrossedWithItems<WidgetViewModel>,
    current: IsThresholdCrossedWithItems<WidgetViewModel>,
  ): Boolean {
    // The check uses identity (===), not ==, so the same flag with a rebuilt but equal list
    // returns false and counts as a change.
    return previous.isThresholdCrossed == current.isThresholdCrossed && previous.items === current.items
  }
}
