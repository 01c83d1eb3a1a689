/*
 * Sealed widget-event family for horizontal standard teasers, currently holding only clicks.
 */
package ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface TeaserStandardHorizontalEvent: WidgetEvent
