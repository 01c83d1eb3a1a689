/*
 * Common type for every command the view model sends to the player view.
 */
package ch.blick.news.seldato.ui.player

sealed interface PlayerViewModelAction
