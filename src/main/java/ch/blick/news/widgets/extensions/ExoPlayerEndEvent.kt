/*
 * Singleton event, emitted once the player reaches its ended state.
 */
package ch.blick.news.widgets.extensions

object ExoPlayerEndEvent : ExoPlayerEvent
