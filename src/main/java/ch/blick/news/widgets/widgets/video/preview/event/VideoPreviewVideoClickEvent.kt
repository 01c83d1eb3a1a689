/*
 * Stateless singleton event for a click on the video in the preview.
 */
package ch.blick.news.widgets.widgets.video.preview.event

object VideoPreviewVideoClickEvent : VideoPreviewEvent
