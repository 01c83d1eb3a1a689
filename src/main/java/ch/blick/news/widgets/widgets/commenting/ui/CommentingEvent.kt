/*
 * Sealed root of commenting widget events, so a when over them can be exhaustive.
 */
package ch.blick.news.widgets.widgets.commenting.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface CommentingEvent : WidgetEvent
