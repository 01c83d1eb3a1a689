/*
 * Command that resumes a paused ad through pauseAd(false).
 */
package ch.blick.news.seldato.ui.player

object PlayAdAction : PlayerViewModelAction
