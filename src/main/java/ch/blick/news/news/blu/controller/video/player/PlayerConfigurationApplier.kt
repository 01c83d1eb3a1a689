/*
 * Adapts the controller's configureAllBlickPlusVideoPlayers into a plain callback that takes a
 * list.
 */
package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel

/**
 * Applies player configuration.
 */
internal typealias PlayerConfigurationApplier = (viewModels: List<VideoPlayerViewModel>) -> Unit

/**
 * The bound reference holds this controller for as long as the function is kept.
 */
internal fun VideoPlayerController.playerConfigurationApplier(): PlayerConfigurationApplier =
    this::configureAllBlickPlusVideoPlayers
