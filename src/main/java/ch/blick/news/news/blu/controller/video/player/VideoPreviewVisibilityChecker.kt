package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel

/**
 * Checks if video preview should be shown.
 */
internal typealias VideoPreviewVisibilityChecker = (viewModel: VideoPlayerViewModel) -> Boolean

/**
 * Bound reference captures this controller and answers through its isPreviewAutoplayable check.
 */
internal fun VideoPlayerController.videoPreviewVisibilityChecker(): VideoPreviewVisibilityChecker =
    this::isPreviewAutoplayable
