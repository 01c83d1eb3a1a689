package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel

/**
 * Removes initialized player.
 */
internal typealias InitializedPlayerRemover = (viewModels: List<VideoPlayerViewModel>) -> Unit

/**
 * Bound reference captures this controller; each call forwards the list to
 * removeInitializedPlayers.
 */
internal fun VideoPlayerController.initializedPlayerRemover(): InitializedPlayerRemover =
    this::removeInitializedPlayers
