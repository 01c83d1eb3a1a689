/*
 * Marker type that groups More About events under WidgetEvent.
 */
package ch.blick.news.widgets.widgets.moreabout.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

interface MoreAboutEvent : WidgetEvent
