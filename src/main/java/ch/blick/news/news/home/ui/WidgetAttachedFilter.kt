/*
 * Passes only events that report an attached state and carry a WidgetViewModel item; detached
 * events and other item types are dropped.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel

object WidgetAttachedFilter : (AttachStateChangedEvent<*>) -> Boolean {
	override fun invoke(it: AttachStateChangedEvent<*>): Boolean = it.isAttached && it.item is WidgetViewModel
}
