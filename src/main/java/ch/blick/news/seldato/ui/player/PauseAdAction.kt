/*
 * Command that pauses the ad, but only while one is showing.
 */
package ch.blick.news.seldato.ui.player

object PauseAdAction : PlayerViewModelAction
