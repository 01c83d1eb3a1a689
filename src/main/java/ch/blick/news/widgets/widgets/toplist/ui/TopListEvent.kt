/*
 * Sealed root of the top-list widget events, so a `when` over them can cover every subtype.
 */
package ch.blick.news.widgets.widgets.toplist.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface TopListEvent : WidgetEvent
