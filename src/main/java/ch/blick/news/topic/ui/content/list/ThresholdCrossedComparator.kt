/*
 * Treats two threshold-and-items values as equal only when their flags match and both hold the
 * very same list instance.
 */
package ch.blick.news.topic.ui.content.list

import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.widgets.interfaces.WidgetViewModel

object ThresholdCrossedComparator : (IsThresholdCrossedWithItems<WidgetViewModel>, IsThresholdCrossedWithItems<WidgetViewModel>) -> Boolean {
    // Items are compared by reference, not by content
    override fun invoke(previous: IsThresholdCrossedWithItems<WidgetViewModel>, current: IsThresholdCrossedWithItems<WidgetViewModel>) =
        previous.isThresholdCrossed == current.isThresholdCrossed && previous.items === current.items
}
