/*
 * Sealed root for lead image widget events, which are a kind of WidgetEvent.
 */
package ch.blick.news.widgets.widgets.leadimage.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface LeadImageEvent : WidgetEvent
