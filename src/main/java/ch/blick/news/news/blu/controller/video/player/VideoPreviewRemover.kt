/*
 * Adapts the controller's removeVideoPreviews into a callback that takes a list and is bound to
 * this controller instance.
 */
package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel

/**
 * Removes video previews.
 */
internal typealias VideoPreviewRemover = (viewModels: List<VideoPlayerViewModel>) -> Unit

internal fun VideoPlayerController.videoPreviewRemover(): VideoPreviewRemover = this::removeVideoPreviews
