/*
 * Data-free singleton action in the sealed player view-model action set.
 */
package ch.blick.news.seldato.ui.blicktvplayer

object EnableKeepScreenOnAction : SeldaToPlayerViewModelAction
