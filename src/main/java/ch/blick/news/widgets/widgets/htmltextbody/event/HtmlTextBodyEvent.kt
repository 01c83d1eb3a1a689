package ch.blick.news.widgets.widgets.htmltextbody.event

import ch.blick.news.widgets.interfaces.WidgetEvent

/**
 * The interface for the HtmlTextBody widget events
 */
interface HtmlTextBodyEvent : WidgetEvent
