/*
 * Asks the player view to turn the player's sound back on.
 */
package ch.blick.news.seldato.ui.player

object UnmuteAction : PlayerViewModelAction
