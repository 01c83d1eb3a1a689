/*
 * Marker type that places teaser list item events under WidgetEvent.
 */
package ch.blick.news.widgets.widgets.teaser.listitem.event

import ch.blick.news.widgets.interfaces.WidgetEvent

interface TeaserListItemEvent : WidgetEvent
