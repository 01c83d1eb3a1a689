package ch.blick.news.widgets.widgets.teaser.standard.vertical.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

/**
 * This interface is marker for all the events emitted by a [TeaserStandardVerticalViewModel].
 */
sealed interface TeaserStandardVerticalEvent : WidgetEvent
