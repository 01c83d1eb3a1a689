/*
 * Common marker type for video preview events, built on the base Event.
 */
package ch.blick.news.widgets.widgets.video.preview.event

import ch.blick.news.base.event.Event

interface VideoPreviewEvent : Event
