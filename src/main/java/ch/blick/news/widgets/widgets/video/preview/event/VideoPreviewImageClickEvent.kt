/*
 * Stateless singleton event for an image click in the video preview.
 */
package ch.blick.news.widgets.widgets.video.preview.event

object VideoPreviewImageClickEvent : VideoPreviewEvent
