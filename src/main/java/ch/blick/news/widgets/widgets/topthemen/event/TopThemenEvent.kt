/*
 * Marker interface that lets top-themen widget events travel as WidgetEvents.
 */
package ch.blick.news.widgets.widgets.topthemen.event

import ch.blick.news.widgets.interfaces.WidgetEvent

interface TopThemenEvent : WidgetEvent
