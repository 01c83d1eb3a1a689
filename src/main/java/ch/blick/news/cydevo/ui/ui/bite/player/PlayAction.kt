/*
 * Command to start or resume playback of the prepared item.
 */
package ch.blick.news.cydevo.ui.ui.bite.player

object PlayAction : CydeVoPlayerViewModelAction
