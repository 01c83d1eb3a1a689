package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel

/**
 * Shows video previews.
 */
internal typealias VideoPreviewShower = (viewModels: Set<VideoPlayerViewModel>) -> Unit

/**
 * Bound reference to startPreviews; takes a Set, unlike the List-based removers.
 */
internal fun VideoPlayerController.videoPreviewShower(): VideoPreviewShower = this::startPreviews
