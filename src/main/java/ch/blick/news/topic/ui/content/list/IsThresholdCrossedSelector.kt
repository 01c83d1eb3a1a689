/*
 * Reads only the isThresholdCrossed flag from a threshold-and-items value, as a function object
 * that can stand in for a lambda.
 */
package ch.blick.news.topic.ui.content.list

import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.widgets.interfaces.WidgetViewModel

object IsThresholdCrossedSelector : (IsThresholdCrossedWithItems<WidgetViewModel>) -> Boolean {
    override fun invoke(it: IsThresholdCrossedWithItems<WidgetViewModel>) = it.isThresholdCrossed
}
