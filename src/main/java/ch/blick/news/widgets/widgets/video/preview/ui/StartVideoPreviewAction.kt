package ch.blick.news.widgets.widgets.video.preview.ui

// Actions
object StartVideoPreviewAction : VideoPreviewViewModelAction
