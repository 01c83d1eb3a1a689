/*
 * Data-free singleton action; a single shared instance matches by identity.
 */
package ch.blick.news.seldato.ui.blicktvplayer

object HideUnmuteCtaButtonAction : SeldaToPlayerViewModelAction
