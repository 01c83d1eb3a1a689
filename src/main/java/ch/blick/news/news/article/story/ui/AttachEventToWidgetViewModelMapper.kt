/*
 * Casts an attach event's item to WidgetViewModel without any type check.
 */
package ch.blick.news.news.article.story.ui

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel

object AttachEventToWidgetViewModelMapper : (AttachStateChangedEvent<*>) -> WidgetViewModel by({
    /**
     * Any item that IsWidgetAttachEventFilter rejects by type makes this cast throw
     * ClassCastException.
     */
    it.item as WidgetViewModel
})
