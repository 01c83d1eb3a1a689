/*
 * Closed action type; implementations must share module and package, so exhaustive when-matching
 * works.
 */
package ch.blick.news.seldato.ui.blicktvplayer

sealed interface SeldaToPlayerViewModelAction
