/*
 * Marker type that groups the events the vertical-video teaser widget emits.
 */
package ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

interface TeaserStandardVerticalVideoEvent : WidgetEvent
