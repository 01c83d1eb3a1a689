/*
 * Action sent once loaded media has a video preview URL to prepare.
 */
package ch.blick.news.widgets.widgets.video.preview.ui

object PrepareVideoPreviewAction : VideoPreviewViewModelAction
