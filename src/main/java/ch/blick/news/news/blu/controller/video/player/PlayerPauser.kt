package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel

/**
 * Pauses players.
 */
internal typealias PlayerPauser = (viewModels: List<VideoPlayerViewModel>) -> Unit
