/*
 * Action sent by removeVideoPreview, which every show method also calls.
 */
package ch.blick.news.widgets.widgets.video.preview.ui

object RemoveVideoPreviewAction : VideoPreviewViewModelAction
