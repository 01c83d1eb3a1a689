/*
 * Marker type that groups HTML table widget events under the general widget event type.
 */
package ch.blick.news.widgets.widgets.htmltable.event

import ch.blick.news.widgets.interfaces.WidgetEvent

interface HtmlTableEvent : WidgetEvent
