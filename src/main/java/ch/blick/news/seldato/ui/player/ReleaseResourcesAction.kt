/*
 * Tells the player view to release the player and its resources.
 */
package ch.blick.news.seldato.ui.player

object ReleaseResourcesAction : PlayerViewModelAction
