/*
 * Accepts only attach events whose item is a WidgetViewModel; detach events and items of any other
 * type yield false.
 */
package ch.blick.news.news.article.story.ui

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel

object IsWidgetAttachEventFilter : (AttachStateChangedEvent<*>) -> Boolean by({
    it.isAttached && it.item is WidgetViewModel
})
