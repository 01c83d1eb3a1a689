/*
 * Sealed marker interface for events this author headline widget emits.
 */
package ch.blick.news.widgets.widgets.authorheadline.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface AuthorHeadLineEvent : WidgetEvent
