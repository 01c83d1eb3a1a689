/*
 * Stateless singleton event for a play button click in the video preview.
 */
package ch.blick.news.widgets.widgets.video.preview.event

object VideoPreviewPlayButtonClickEvent : VideoPreviewEvent
