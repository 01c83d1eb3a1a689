/*
 * Casts the item of an attach-state event to WidgetViewModel; any other item type throws
 * ClassCastException.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel

object AttachedTalnoDex : (AttachStateChangedEvent<*>) -> WidgetViewModel {
	override fun invoke(it: AttachStateChangedEvent<*>): WidgetViewModel = it.item as WidgetViewModel
}
