/*
 * Common sealed parent of the related-matches widget events.
 */
package ch.blick.news.widgets.widgets.sport.relatedmatches.ui.event

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface SportRelatedMatchesEvent : WidgetEvent
