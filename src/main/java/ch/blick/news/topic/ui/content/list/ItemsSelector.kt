/*
 * Extracts just the widget view model list from a threshold-and-items value and ignores its
 * isThresholdCrossed flag.
 */
package ch.blick.news.topic.ui.content.list

import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.widgets.interfaces.WidgetViewModel

object ItemsSelector : (IsThresholdCrossedWithItems<WidgetViewModel>) -> List<WidgetViewModel> {
    override fun invoke(it: IsThresholdCrossedWithItems<WidgetViewModel>) = it.items
}
