/*
 * Reads only the isThresholdCrossed flag from an IsThresholdCrossedWithItems value, so it fits as
 * a filter condition, while ThresholdCrossedItemsSelector extracts the items.
 */
package ch.blick.news.news.article.story.ui

import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.widgets.interfaces.WidgetViewModel

private object ThresholdCrossedPredicate : (IsThresholdCrossedWithItems<WidgetViewModel>) -> Boolean {
    override fun invoke(thresholdCrossedWithItems: IsThresholdCrossedWithItems<WidgetViewModel>): Boolean = thresholdCrossedWithItems.isThresholdCrossed
}
