/*
 * Selector that returns only the item list of a threshold snapshot, ignoring its crossed flag.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.widgets.interfaces.WidgetViewModel

object ThresholdCrossedItemsSelector : (IsThresholdCrossedWithItems<WidgetViewModel>) -> List<WidgetViewModel> {
	override fun invoke(it: IsThresholdCrossedWithItems<WidgetViewModel>): List<WidgetViewModel> = it.items
}
