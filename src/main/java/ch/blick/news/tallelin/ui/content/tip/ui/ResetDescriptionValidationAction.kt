/*
 * Singleton action; TipContentView responds by turning off the description error.
 */
package ch.blick.news.tallelin.ui.content.tip.ui

object ResetDescriptionValidationAction : TipContentViewModelAction()
