package ch.blick.news.news.blu.controller.video.floatingplayer

/**
 * A singleton action with no data, so an is check or == matches only this one instance.
 */
object FloatingPlayerShowContentAction : FloatingPlayerControllerAction
