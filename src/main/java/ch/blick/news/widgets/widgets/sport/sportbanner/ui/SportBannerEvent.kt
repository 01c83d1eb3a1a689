/*
 * Marker type that groups sport banner events under widget events.
 */
package ch.blick.news.widgets.widgets.sport.sportbanner.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

interface SportBannerEvent : WidgetEvent
