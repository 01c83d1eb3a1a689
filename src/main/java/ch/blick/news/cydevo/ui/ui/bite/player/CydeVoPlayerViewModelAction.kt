/*
 * Sealed set of commands the view model sends to the player view.
 */
package ch.blick.news.cydevo.ui.ui.bite.player

sealed interface CydeVoPlayerViewModelAction
