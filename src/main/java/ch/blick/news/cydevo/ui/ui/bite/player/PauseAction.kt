/*
 * Command to pause; the view calls pause on the player.
 */
package ch.blick.news.cydevo.ui.ui.bite.player

object PauseAction : CydeVoPlayerViewModelAction
