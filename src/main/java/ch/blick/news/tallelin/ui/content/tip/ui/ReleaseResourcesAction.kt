/*
 * Singleton action; TipContentView responds by clearing its subscriptions.
 */
package ch.blick.news.tallelin.ui.content.tip.ui

object ReleaseResourcesAction : TipContentViewModelAction()
