/*
 * Extracts the isThresholdCrossed flag from a threshold result and ignores its item list, so it
 * can serve as a filter predicate.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.widgets.interfaces.WidgetViewModel

private object ThresholdCrossedSelector : (
  IsThresholdCrossedWithItems<WidgetViewModel>,
) -> Boolean {
  override fun invoke(it: IsThresholdCrossedWithItems<WidgetViewModel>): Boolean =
    it.isThresholdCrossed
}
