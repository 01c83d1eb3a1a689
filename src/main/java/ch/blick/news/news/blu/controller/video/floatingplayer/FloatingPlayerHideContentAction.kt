package ch.blick.news.news.blu.controller.video.floatingplayer

/**
 * A singleton action with no data, so both an is check and == match only this one instance.
 */
object FloatingPlayerHideContentAction : FloatingPlayerControllerAction
