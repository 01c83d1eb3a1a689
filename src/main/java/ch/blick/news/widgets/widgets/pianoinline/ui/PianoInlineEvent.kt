/*
 * Marker type for the widget events emitted by inline piano widgets.
 */
package ch.blick.news.widgets.widgets.pianoinline.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

interface PianoInlineEvent : WidgetEvent
