/*
 * Equality test for threshold snapshots that compares the crossed flag by value but the item list
 * by reference. For example, two snapshots both flagged true but holding separately built lists
 * [a, b] count as changed.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.widgets.interfaces.WidgetViewModel

object ThresholdCrossedComparator :
	(IsThresholdCrossedWithItems<WidgetViewModel>, IsThresholdCrossedWithItems<WidgetViewModel>) -> Boolean {
	// Same flag and the very same list instance count as unchanged
	override fun invoke(
		previous: IsThresholdCrossedWithItems<WidgetViewModel>,
		current: IsThresholdCrossedWithItems<WidgetViewModel>
	): Boolean = previous.isThresholdCrossed == current.isThresholdCrossed && previous.items === current.items
}
