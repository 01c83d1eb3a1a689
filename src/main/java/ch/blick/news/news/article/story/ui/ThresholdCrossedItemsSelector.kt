/*
 * Maps an IsThresholdCrossedWithItems value to its items list alone and drops the
 * isThresholdCrossed flag, which ThresholdCrossedPredicate reads instead.
 */
package ch.blick.news.news.article.story.ui

import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.widgets.interfaces.WidgetViewModel

private object ThresholdCrossedItemsSelector : (IsThresholdCrossedWithItems<WidgetViewModel>) -> List<WidgetViewModel> {
    override fun invoke(thresholdCrossedWithItems: IsThresholdCrossedWithItems<WidgetViewModel>): List<WidgetViewModel> = thresholdCrossedWithItems.items
}
