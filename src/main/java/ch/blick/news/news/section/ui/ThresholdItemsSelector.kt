/*
 * Returns the item list carried by a threshold result and drops the crossed flag.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.widgets.interfaces.WidgetViewModel

private object ThresholdItemsSelector : (
  IsThresholdCrossedWithItems<WidgetViewModel>,
) -> List<WidgetViewModel> {
  override fun invoke(it: IsThresholdCrossedWithItems<WidgetViewModel>): List<WidgetViewModel> =
    it.items
}
