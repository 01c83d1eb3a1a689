/*
 * Command to stop playback; the view calls stop on the player.
 */
package ch.blick.news.cydevo.ui.ui.bite.player

object StopAction : CydeVoPlayerViewModelAction
