package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel

/**
 * Notifies configuration changed.
 */
internal typealias ConfigurationChangeNotifier = (viewModels: List<VideoPlayerViewModel>) -> Unit
