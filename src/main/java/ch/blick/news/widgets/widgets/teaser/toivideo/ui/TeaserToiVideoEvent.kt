/*
 * Sealed family of video teaser events, which are published as widget events.
 */
package ch.blick.news.widgets.widgets.teaser.toivideo.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface TeaserToiVideoEvent : WidgetEvent
