/*
 * A singleton function object that returns the items list, so it can be passed wherever a list
 * selector is expected.
 */
package ch.blick.news.news.dossier.ui

import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.widgets.interfaces.WidgetViewModel

object ThresholdCrossedItemsSelector : (IsThresholdCrossedWithItems<WidgetViewModel>) -> List<WidgetViewModel> {
    override fun invoke(it: IsThresholdCrossedWithItems<WidgetViewModel>) = it.items
}
