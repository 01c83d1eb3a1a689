/*
 * Video preview error event holding two integer codes; equality compares both codes.
 */
package ch.blick.news.widgets.widgets.video.preview.event

data class VideoPreviewErrorEvent(
    val errorType: Int,
    val extraCode: Int
) : VideoPreviewEvent
