/*
 * Stateless singleton event for a restart button click in the video preview.
 */
package ch.blick.news.widgets.widgets.video.preview.event

object VideoPreviewRestartButtonClickEvent : VideoPreviewEvent
