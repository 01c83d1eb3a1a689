/*
 * Treats two results as equal only when the crossed flags match and both hold the very same list
 * instance, so a new list with equal contents still counts as a change.
 */
package ch.blick.news.news.article.story.ui

import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.widgets.interfaces.WidgetViewModel

object ThresholdCrossedEqualityComparator : (
        IsThresholdCrossedWithItems<WidgetViewModel>, IsThresholdCrossedWithItems<WidgetViewModel>
) -> Boolean by({ previous: IsThresholdCrossedWithItems<WidgetViewModel>, current: IsThresholdCrossedWithItems<WidgetViewModel> ->
    previous.isThresholdCrossed == current.isThresholdCrossed
            && previous.items === current.items
})
