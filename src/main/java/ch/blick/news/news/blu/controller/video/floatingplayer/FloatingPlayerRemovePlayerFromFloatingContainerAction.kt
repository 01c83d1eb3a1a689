package ch.blick.news.news.blu.controller.video.floatingplayer

/**
 * A singleton action with no payload, so both an is check and == match only this instance.
 */
object FloatingPlayerRemovePlayerFromFloatingContainerAction : FloatingPlayerControllerAction
