/*
 * Stateless singleton event for a continue button click in the video preview.
 */
package ch.blick.news.widgets.widgets.video.preview.event

object VideoPreviewContinueButtonClickEvent : VideoPreviewEvent
