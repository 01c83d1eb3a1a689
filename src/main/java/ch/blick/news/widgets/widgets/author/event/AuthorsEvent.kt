/*
 * Sealed root for author widget events, so `when` matches over them are exhaustive.
 */
package ch.blick.news.widgets.widgets.author.event

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface AuthorsEvent : WidgetEvent
