/*
 * Selector that returns only the crossed flag of a threshold snapshot, ignoring its item list.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.widgets.interfaces.WidgetViewModel

object ThresholdCrossedFlagSelector : (IsThresholdCrossedWithItems<WidgetViewModel>) -> Boolean {
	override fun invoke(it: IsThresholdCrossedWithItems<WidgetViewModel>): Boolean = it.isThresholdCrossed
}
