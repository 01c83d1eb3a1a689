package ch.blick.news.widgets.widgets.ads.brandstudio.event

import ch.blick.news.widgets.interfaces.WidgetEvent

/**
 * Marker interface to identify widget events specific to Brand Studio.
 *
 * @see WidgetEvent
 */
interface AdBrandStudioEvent : WidgetEvent
