/*
 * Sealed root of the one-off actions TipContentViewModel sends its view.
 */
package ch.blick.news.tallelin.ui.content.tip.ui

sealed class TipContentViewModelAction
