/*
 * Casts an attach event's item to WidgetViewModel. Any other item throws, and AttachedWidgetFilter
 * screens those out.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel

private object WidgetItemMapper : (AttachStateChangedEvent<*>) -> WidgetViewModel {
  override fun invoke(it: AttachStateChangedEvent<*>): WidgetViewModel =
    it.item as WidgetViewModel
}
