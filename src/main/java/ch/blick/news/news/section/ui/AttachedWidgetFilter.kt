/*
 * Predicate that accepts an attach-state event only when it is an attach, not a detach, and its
 * item is a WidgetViewModel.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel

private object AttachedWidgetFilter : (AttachStateChangedEvent<*>) -> Boolean {
  override fun invoke(it: AttachStateChangedEvent<*>): Boolean {
    return it.isAttached && it.item is WidgetViewModel
  }
}
