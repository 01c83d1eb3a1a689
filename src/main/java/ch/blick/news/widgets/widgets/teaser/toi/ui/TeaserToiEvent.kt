/*
 * Closed set of ToI teaser events, usable wherever a WidgetEvent is expected.
 */
package ch.blick.news.widgets.widgets.teaser.toi.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface TeaserToiEvent : WidgetEvent
