/*
 * Common marker type for the welcome-ad widget's events, grouped under WidgetEvent.
 */
package ch.blick.news.widgets.widgets.ads.welcome.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

interface DorneVexEvent : WidgetEvent
