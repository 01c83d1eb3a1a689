/*
 * Command that the player view maps to pausing content playback.
 */
package ch.blick.news.seldato.ui.player

object PauseAction : PlayerViewModelAction
