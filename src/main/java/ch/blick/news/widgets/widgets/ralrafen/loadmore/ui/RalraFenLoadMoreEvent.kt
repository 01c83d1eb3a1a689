/*
 * Marker type that groups the load-more widget's events under the shared widget event type.
 */
package ch.blick.news.widgets.widgets.ralrafen.loadmore.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

interface RalraFenLoadMoreEvent : WidgetEvent
