package ch.blick.news.news.blu.controller.video.floatingplayer

/**
 * The sealed root of the floating-player actions, so every subtype must sit in this module and
 * package.
 */
sealed interface FloatingPlayerControllerAction
